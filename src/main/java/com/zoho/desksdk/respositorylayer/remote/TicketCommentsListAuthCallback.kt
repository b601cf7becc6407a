/*
 * Loads the comments list of a ticket after a token arrives: setOAuthToken builds headers, lets
 * params feed getFeatureFlags, copies params into a fresh query map and enqueues
 * getTicketCommentsList, with results on responseCallback and token failures on callback.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.comments.ZDTicketCommentsList
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams
import com.zoho.desksdk.utils.getFeatureFlags
import java.util.HashMap

class TicketCommentsListAuthCallback (
    private val callback: ZDCallback<ZDTicketCommentsList>,
    private val remote: ZDRemoteDataHandler,
    private val orgId: Long,
    private val params: HashMap<String, Any>?,
    private val ticketId: Long,
    private val responseCallback: ZDCallback<ZDTicketCommentsList>
):
    ZDSdkInterface {
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        callback.onFailure(null, ZDBaseException(errorMessage, errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val authToken = "Zoho-oauthtoken $oAuthToken"
        val headers = hashMapOf<String,Any>()
        headers.addHeaderParams(authToken,orgId)
        // Skipped when params is null; it runs on the caller's map, not on the copy below.
        params?.let { it.getFeatureFlags(headers) }
        val queryParams:HashMap<String,Any> = hashMapOf()
        // Copying keeps the caller's map out of the request; a null params yields an empty query.
        queryParams.putAll (params ?: hashMapOf())
        remote.getNetworkInterface().getTicketCommentsList(ticketId.toString(),queryParams,headers).enqueue(responseCallback)
    }
}
