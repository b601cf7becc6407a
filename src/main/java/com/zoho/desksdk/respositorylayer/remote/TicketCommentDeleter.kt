/*
 * Waits for an OAuth token, then deletes commentId from ticketId. A failed token fetch goes to
 * failureCallback and nothing is sent; otherwise callback receives the outcome of the queued
 * request.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

/**
 * Deletes commentId from ticketId once a token arrives.
 */
internal class TicketCommentDeleter(private val failureCallback: ZDCallback<Void>, private val handler: ZDRemoteDataHandler, private val orgId: Long,  private val ticketId: Long, private val commentId: Long, private val callback: ZDCallback<Void>) : ZDSdkInterface {


    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        failureCallback.onFailure(null, ZDBaseException(errorMessage, errorCode, errorMessage, null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val authHeader = "Zoho-oauthtoken $oAuthToken"
        val params = HashMap<String, Any>()
        params.addHeaderParams(authHeader, orgId)
        // Both ids are turned into decimal strings before the call, so commentId 7 is sent as "7".
        handler.getNetworkInterface()
            .deleteTicketComment(ticketId.toString(),commentId.toString() ,params)
            .enqueue(callback)


    }
}
