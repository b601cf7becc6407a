/*
 * Applies one field change across tickets once a token arrives through setOAuthToken. It posts
 * fieldName and fieldValue plus optional extra fields. Both callbacks are typed Void, and token
 * fetch errors go to failureCallback.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

class UpdateManyTicketsAuth(
    val failureCallback: ZDCallback<Void>,
    val handler: ZDRemoteDataHandler,
    val orgId: Long,
    val fieldName: String,
    val fieldValue: String,
    val data: HashMap<String, Any>?,
    val callback: ZDCallback<Void>) : ZDSdkInterface{
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        failureCallback.onFailure(null, ZDBaseException(errorMessage,errorCode,errorMessage, null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val oAuth = "Zoho-oauthtoken $oAuthToken"
        val headers: HashMap<String, Any> = HashMap()
        headers.addHeaderParams(oAuth, orgId)
        val body: HashMap<String, Any> = HashMap()
        body.put("fieldName", fieldName)
        body.put("fieldValue", fieldValue)
        // These fields are merged last, so data keys named fieldName or fieldValue replace the
        // constructor values. For example, a data map holding fieldValue Closed sends Closed
        // whatever fieldValue was passed in.
        data?.let { body.putAll(it) }
        handler.getNetworkInterface().updateManyTickets(body, headers).enqueue(callback)
    }
}
