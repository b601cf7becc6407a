/*
 * Waits for an OAuth token, then deletes attachmentId from threadId within ticketId. It is the
 * only deleter here that needs three ids. A token failure goes to failureCallback; a token queues
 * the delete with callback.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

/**
 * Deletes one attachment of a thread in ticketId.
 */
internal class ThreadAttachmentDeleter(private val failureCallback: ZDCallback<Void>, private val handler: ZDRemoteDataHandler, private val orgId: Long, private val ticketId: Long, private val threadId: Long, private val attachmentId: Long, private val callback: ZDCallback<Void>) : ZDSdkInterface {


    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        failureCallback.onFailure(null, ZDBaseException(errorMessage, errorCode, errorMessage, null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val authHeader = "Zoho-oauthtoken $oAuthToken"
        val params = HashMap<String, Any>()
        params.addHeaderParams(authHeader, orgId)
        // The ids are passed in the order ticketId, threadId, attachmentId, all as Long.
        handler.getNetworkInterface()
            .deleteThreadAttachment(ticketId,threadId ,attachmentId, params)
            .enqueue(callback)


    }
}
