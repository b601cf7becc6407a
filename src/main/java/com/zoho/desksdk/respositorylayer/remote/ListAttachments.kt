/*
 * Lists the attachments belonging to the record identified by id. Once the token supplier calls
 * setOAuthToken, the headers and query map are built and listAllAttachments is enqueued with
 * callback. A failed token fetch goes to onOAuthTokenFetchFailed, which skips the request and
 * hands errorCallback a ZDBaseException.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.tickets.ZDAttachmentsList
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

class ListAttachments(
    private val errorCallback: ZDCallback<ZDAttachmentsList>,
    private val handler: ZDRemoteDataHandler,
    private val orgId: Long,
    private val params: HashMap<String, String>?,
    private val id:Long,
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
        // params holds String values here, unlike the Any maps of the sibling list calls. putAll
        // widens them into the HashMap<String, Any> that the network call expects, and null
        // becomes an empty map.
        param.putAll(params ?: HashMap())
        handler.getNetworkInterface().listAllAttachments(id,param,headers).enqueue(callback)
    }
}
