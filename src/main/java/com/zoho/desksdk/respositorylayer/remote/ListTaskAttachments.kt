/*
 * Lists the attachments of one task after a token is delivered. setOAuthToken assembles the
 * headers from the token and orgId, copies the optional params, and enqueues
 * listAllTaskAttachments for taskId with callback. onOAuthTokenFetchFailed sends no request and
 * passes the failure to errorCallback.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.tickets.ZDAttachmentsList
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

class ListTaskAttachments(
    private val errorCallback: ZDCallback<ZDAttachmentsList>,
    private val handler: ZDRemoteDataHandler,
    private val orgId: Long,
    private val params: HashMap<String, Any>?,
    private val taskId:Long,
    private val callback: ZDCallback<ZDAttachmentsList>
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
        val param: HashMap<String, Any> = HashMap()
        param.putAll(params ?: HashMap())
        // taskId goes to the network call as a Long, alongside the copied query map and the
        // headers.
        handler.getNetworkInterface().listAllTaskAttachments(taskId,param,headers).enqueue(callback)
    }
}
