/*
 * Fetches a single ticket comment once an OAuth token is supplied: setOAuthToken builds the
 * headers and enqueues getTicketComment, reporting to responseCallback, and
 * onOAuthTokenFetchFailed wraps the message and code in a ZDBaseException for callback.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.comments.ZDTicketComment
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

class TicketCommentAuthCallback(
    private val callback: ZDCallback<ZDTicketComment>,
    private val remote: ZDRemoteDataHandler,
    private val orgId: Long,
    private val ticketId: Long,
    private val commentId: Long,
    private val responseCallback: ZDCallback<ZDTicketComment>
) : ZDSdkInterface {

    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        callback.onFailure(null,
            ZDBaseException(errorMessage, errorCode, errorMessage, null)
        )
    }

    override fun setOAuthToken(oAuthToken: String) {
        val authToken = "Zoho-oauthtoken $oAuthToken"
        val headers = hashMapOf<String,Any>()
        headers.addHeaderParams(authToken,orgId)

        // Both IDs are sent as decimal strings, since getTicketComment takes String parameters
        // here; no query parameters are passed.
        remote.getNetworkInterface().getTicketComment(ticketId.toString(), commentId.toString(), headers).enqueue(
            responseCallback)
    }
}
