/*
 * Posts a comment on ticketId once an OAuth token arrives. The body always holds isPublic and
 * content, plus attachment ids when a list is given. It is sent with header params built from the
 * token and orgId. A failed token fetch goes to failureCallback instead, and nothing is sent.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.comments.ZDTicketComment
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addAttachments
import com.zoho.desksdk.utils.addHeaderParams

/**
 * Adds a comment to ticketId once a token arrives.
 */
internal class TicketCommentCreator(private val failureCallback: ZDCallback<ZDTicketComment>, private val handler: ZDRemoteDataHandler, private val orgId: Long, private val isPublic: Boolean, private val content: String, private val attachments: ArrayList<Long>?,  private val ticketId: Long, private val callback: ZDCallback<ZDTicketComment>) : ZDSdkInterface {


    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        failureCallback.onFailure(null, ZDBaseException(errorMessage, errorCode, errorMessage, null))
    }

    override fun setOAuthToken(oAuthToken: String) {

        val token = "Zoho-oauthtoken $oAuthToken"
        val params = HashMap<String, Any>()
        params.addHeaderParams(token, orgId)

        val bodyParams = hashMapOf<String, Any>(
            "isPublic" to isPublic,
            "content" to content
        )
        // Only a null list skips addAttachments; an empty list is still passed to it.
        attachments?.let { bodyParams.addAttachments(attachments) }

        // The created ZDTicketComment, or the failure, arrives through callback.
        handler.getNetworkInterface()
            .createTicketComment(ticketId, bodyParams, params)
            .enqueue(callback)



    }
}
