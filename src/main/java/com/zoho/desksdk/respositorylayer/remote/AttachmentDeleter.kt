/*
 * Waits for an OAuth token, then deletes attachmentId under ticketId through the network
 * interface. A token failure is reported to failureCallback and no request is made; otherwise the
 * request is queued with callback.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

/**
 * Deletes one attachment under ticketId once a token arrives.
 */
internal class AttachmentDeleter(private val failureCallback: ZDCallback<Void>, private val handler: ZDRemoteDataHandler, private val orgId: Long,  private val ticketId: Long, private val attachmentId: Long, private val callback: ZDCallback<Void>) : ZDSdkInterface {


    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        failureCallback.onFailure(null, ZDBaseException(errorMessage, errorCode, errorMessage, null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val authHeader = "Zoho-oauthtoken $oAuthToken"
        val params = HashMap<String, Any>()
        params.addHeaderParams(authHeader, orgId)
        // Both ids go out as decimal strings, so ticketId 42 becomes "42".
        // AccountAttachmentDeleter passes its ids as Long instead.
        handler.getNetworkInterface()
            .deleteAttachment(ticketId.toString(),attachmentId.toString() ,params)
            .enqueue(callback)


    }
}
