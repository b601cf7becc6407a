/*
 * Lists the attachments of one account once an OAuth token is available. The token supplier drives
 * it through ZDSdkInterface. setOAuthToken builds the headers and the query map, then enqueues
 * listAllAccountAttachments for accountId, with the outcome going to callback.
 * onOAuthTokenFetchFailed sends no request and reports to errorCallback instead.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.tickets.ZDAttachmentsList
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

class ListAccountAttachments(
    private val errorCallback: ZDCallback<ZDAttachmentsList>,
    private val handler: ZDRemoteDataHandler,
    private val orgId: Long,
    private val params: HashMap<String, Any>?,
    private val accountId:Long,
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
        // Null params give an empty map. Copying into a fresh map means later changes to param
        // never reach the caller's params.
        param.putAll(params ?: HashMap())
        handler.getNetworkInterface().listAllAccountAttachments(accountId,param,headers).enqueue(callback)
    }
}
