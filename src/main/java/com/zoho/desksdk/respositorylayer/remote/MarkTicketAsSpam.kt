/*
 * Marks or unmarks a batch of tickets as spam once a token arrives. setOAuthToken builds the
 * headers and a body from ids and isSpam, then enqueues markTicketAsSpam. Its callback is typed
 * Void, so it receives no parsed payload. Token failures reach errorCallback instead.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

class MarkTicketAsSpam(
    private val errorCallback: ZDCallback<Void>,
    private val handler: ZDRemoteDataHandler,
    private val orgId: Long,
    private val ids: List<Any>,
    private val isSpam: Boolean,
    private val callback: ZDCallback<Void>,
): ZDSdkInterface {
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        errorCallback.onFailure(
            null,
            ZDBaseException(
                message = errorMessage,
                statusCode = errorCode,
                errorMessage = errorMessage
            )
        )
    }

    override fun setOAuthToken(oAuthToken: String) {
        val auth = "Zoho-oauthtoken $oAuthToken"
        val headers: HashMap<String, Any> = HashMap()
        headers.addHeaderParams(auth, orgId)
        // The body carries exactly two keys, "ids" and "isSpam". For example, ids [1, 2] with
        // false produces {"ids": [1, 2], "isSpam": false}.
        val body: HashMap<String,Any> = hashMapOf(
            "ids" to ids,
            "isSpam" to isSpam
        )
        handler.getNetworkInterface().markTicketAsSpam(body,headers).enqueue(callback)
    }
}
