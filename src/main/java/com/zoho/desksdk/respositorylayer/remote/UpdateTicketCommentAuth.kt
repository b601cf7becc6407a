/*
 * Edits an existing ticket comment after setOAuthToken provides a token. The body holds the new
 * content and, when given, the attachment ids. The update is then enqueued, addressed by the
 * ticket and comment ids. failureCallback handles token errors and callback handles the request
 * result.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.comments.ZDTicketComment
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams
import com.zoho.desksdk.utils.addAttachments

class UpdateTicketCommentAuth(
    val failureCallback: ZDCallback<ZDTicketComment>,
    val handler: ZDRemoteDataHandler,
    val orgId: Long,
    val content: String,
    val attachments: ArrayList<Long>?,
    val ticketId: Long,
    val commentId: Long,
    val callback: ZDCallback<ZDTicketComment>) : ZDSdkInterface{
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        failureCallback.onFailure(null, ZDBaseException(errorMessage, errorCode, errorMessage, null))

    }

    override fun setOAuthToken(oAuthToken: String) {
        val oAuth = "Zoho-oauthtoken $oAuthToken"
        val headers: HashMap<String, Any> = HashMap()
        headers.addHeaderParams(oAuth, orgId)
        val body = hashMapOf<String, Any>(
            "content" to content
        )
        // addAttachments runs only for a non-null list. Null leaves content as the only body
        // field, while an empty list is still passed through.
        attachments?.let { body.addAttachments(it) }
        // Both ids are converted to decimal strings, ticket id first and comment id second.
        handler.getNetworkInterface().updateTicketComment(ticketId.toString(), commentId.toString(), body, headers).enqueue(callback)
    }
}
