/*
 * Fetches one contact by contactId once an OAuth token arrives, and sends the result to
 * responseCallback through enqueue. If the token fetch fails, onOAuthTokenFetchFailed reports a
 * ZDBaseException to failureCallback instead, and no request is sent.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.contacts.ZDContactDetail
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

class ContactRequest(private val failureCallback: ZDCallback<ZDContactDetail>,
                     private val handler: ZDRemoteDataHandler, private val orgId: Long,
                     private val contactId: Long, private val extraParams: HashMap<String, Any>?,
                     private val responseCallback: ZDCallback<ZDContactDetail>):ZDSdkInterface {
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        failureCallback.onFailure(null, ZDBaseException(errorMessage, errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        // The token gets a scheme prefix, so a token abc becomes Zoho-oauthtoken abc.
        val authorization = "Zoho-oauthtoken $oAuthToken"
        val headers = HashMap<String, Any>()
         headers.addHeaderParams(authorization, orgId)

        val networkInterface = handler.getNetworkInterface()
        // A null extraParams is sent as an empty map, so getContact always receives a non-null
        // query map.
        networkInterface.getContact(contactId,extraParams?:HashMap(),headers).enqueue(responseCallback)
    }
}
