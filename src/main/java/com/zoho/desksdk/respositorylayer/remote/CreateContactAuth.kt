/*
 * Creates a contact after setOAuthToken delivers a token. The body holds lastName as the one
 * required field plus any optional extra fields from data. Token fetch failures are forwarded to
 * failureCallback, and the request outcome goes to callback.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.contacts.ZDContactDetail
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

class CreateContactAuth(
    val failureCallback: ZDCallback<ZDContactDetail>,
    val handler: ZDRemoteDataHandler,
    val orgId: Long,
    val lastName: String,
    val data: HashMap<String, Any>?,
    val callback: ZDCallback<ZDContactDetail>) : ZDSdkInterface{
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        failureCallback.onFailure(null, ZDBaseException(errorMessage, errorCode, errorMessage, null))

    }

    override fun setOAuthToken(oAuthToken: String) {
        val oAuth = "Zoho-oauthtoken $oAuthToken"
        val headers: HashMap<String, Any> = HashMap()
        headers.addHeaderParams(oAuth, orgId)
        val body: HashMap<String, Any> = HashMap()
        body["lastName"] = lastName
        // putAll runs after lastName is set, so a lastName key in data wins over the constructor
        // value. With null data, the body holds only lastName.
        data?.let {body.putAll(it)}
        handler.getNetworkInterface().createContact( body, headers).enqueue(callback)
    }
}
