/*
 * Waits for an OAuth token and then drafts an email reply on a ticket. setOAuthToken builds the
 * headers and a body map, then enqueues the draft request to fetchCallback. A failed token fetch
 * goes to callback without any request.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.threads.ZDThreadDetail
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

import java.util.HashMap

internal class DraftEmailReplyRequest(
    private val callback: ZDCallback<ZDThreadDetail>,
    private val handler: ZDRemoteDataHandler,
    private val orgId: Long,
    private val content: String,
    private val extraParams: HashMap<String, Any>?,
    private val fromEmail: String,
    private val toEmail: String,
    private val ticketId: Long,
    private val fetchCallback: ZDCallback<ZDThreadDetail>
) : ZDSdkInterface {

    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        callback.onFailure(null, ZDBaseException(errorMessage, errorCode, errorMessage, null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val authHeader = "Zoho-oauthtoken $oAuthToken"
        val headers = HashMap<String, Any>()
        headers.addHeaderParams(authHeader, orgId)
        // Defaults are set first so that entries in extraParams can override channel, contentType
        // and even content.
        val basicPayload = hashMapOf<String, Any?>("channel" to "EMAIL", "contentType" to "plainText")
        val extra: HashMap<String, Any> = extraParams ?: HashMap()
        with(basicPayload) {
            put("content", content)
            putAll(extra)
            // Sender and recipient are added only if channel is still EMAIL after the extras
            // merge, and they then overwrite any fromEmailAddress or to from extraParams. For
            // example, extras that set channel to another value leave both keys out.
            if (get("channel") == "EMAIL"){
                put("fromEmailAddress", fromEmail)
                put("to", toEmail)
            }
        }

        handler.getNetworkInterface().draftEmailReply(ticketId, headers, basicPayload).enqueue(fetchCallback)
    }
}
