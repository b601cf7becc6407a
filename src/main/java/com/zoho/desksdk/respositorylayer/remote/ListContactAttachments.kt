/*
 * Lists the attachments of one contact once a token arrives. setOAuthToken wraps the token and
 * orgId into headers, copies the optional params, and enqueues listAllContactAttachments for
 * contactId with callback. If the token cannot be obtained, onOAuthTokenFetchFailed reports to
 * errorCallback and no request is built.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.tickets.ZDAttachmentsList
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

class ListContactAttachments(
    private val errorCallback: ZDCallback<ZDAttachmentsList>,
    private val handler: ZDRemoteDataHandler,
    private val orgId: Long,
    private val params: HashMap<String, Any>?,
    private val contactId:Long,
    private val callback: ZDCallback<ZDAttachmentsList>,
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
        // addHeaderParams fills the fresh headers map from the auth string and orgId. The map is
        // new on each token delivery.
        headers.addHeaderParams(auth, orgId)
        val param: HashMap<String, Any> = HashMap()
        param.putAll(params ?: HashMap())
        handler.getNetworkInterface().listAllContactAttachments(contactId,param,headers).enqueue(callback)
    }
}
