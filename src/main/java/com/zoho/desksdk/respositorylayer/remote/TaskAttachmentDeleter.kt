/*
 * Waits for an OAuth token, then deletes attachmentId from taskId through the network interface,
 * passing both ids as Long. On a failed token fetch, failureCallback is told and nothing is sent;
 * otherwise the queued request reports to callback.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

/**
 * Deletes one attachment of taskId once a token arrives.
 */
internal class TaskAttachmentDeleter(private val failureCallback: ZDCallback<Void>, private val handler: ZDRemoteDataHandler, private val orgId: Long, private val taskId: Long, private val attachmentId: Long, private val callback: ZDCallback<Void>) : ZDSdkInterface {


    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        failureCallback.onFailure(null, ZDBaseException(errorMessage, errorCode, errorMessage, null))
    }

    /**
     * Each call queues a new delete, so calling this twice sends two requests.
     */
    override fun setOAuthToken(oAuthToken: String) {
        val authHeader = "Zoho-oauthtoken $oAuthToken"
        val params = HashMap<String, Any>()
        params.addHeaderParams(authHeader, orgId)
        handler.getNetworkInterface()
            .deleteTaskAttachment(taskId,attachmentId ,params)
            .enqueue(callback)


    }
}
