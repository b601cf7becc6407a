/*
 * Updates a contact once an OAuth token is supplied. Headers are built from the token and orgId,
 * the optional params become the update data, and the call is enqueued with responseCallback. A
 * failed token fetch goes to callback with a ZDBaseException and skips the update.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.contacts.ZDContactDetail
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

internal class UpdateContactTokenCallback(private val callback: ZDCallback<ZDContactDetail>, private val remoteDataHandler: ZDRemoteDataHandler,
                                          private val orgId : Long , private val contactId: Long,private val params:HashMap<String, Any >?,private val responseCallback: ZDCallback<ZDContactDetail>):ZDSdkInterface {

    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        callback.onFailure(null,ZDBaseException(errorMessage,errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val headerParams: HashMap<String, Any> = HashMap()
        headerParams.addHeaderParams("Zoho-oauthtoken $oAuthToken", orgId)

        // contactId goes as a string; null params falls back to an empty map, and a non-null map
        // is passed without copying.
        remoteDataHandler.getNetworkInterface().updateContact(contactId.toString(),params ?: HashMap(),headerParams).enqueue(responseCallback)
    }
}
