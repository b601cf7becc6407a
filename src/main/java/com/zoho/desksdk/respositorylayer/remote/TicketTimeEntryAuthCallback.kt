/*
 * Fetches one time entry of a ticket after an OAuth token is supplied: setOAuthToken builds
 * headers from the prefixed token and orgId, then enqueues getTicketTimeEntry to responseCallback;
 * if the token fetch fails, callback gets a ZDBaseException instead.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.tickets.ZDTicketTimeEntry
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams
import java.util.HashMap

class TicketTimeEntryAuthCallback (
    private val callback: ZDCallback<ZDTicketTimeEntry>,
    private val remote: ZDRemoteDataHandler,
    private val orgId: Long,
    private val ticketId: Long,
    private val timeEntryId: Long,
    private val  params: HashMap<String, Any>?,
    private val responseCallback: ZDCallback<ZDTicketTimeEntry>
):
    ZDSdkInterface {
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        callback.onFailure(null, ZDBaseException(errorMessage, errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val authToken = "Zoho-oauthtoken $oAuthToken"
        val headers = hashMapOf<String,Any>()
        headers.addHeaderParams(authToken,orgId)
        // Both IDs go in as Long values; params is passed uncopied, with null swapped for an empty
        // map.
        remote.getNetworkInterface().getTicketTimeEntry(ticketId, timeEntryId, params ?: hashMapOf(), headers).enqueue(responseCallback)
    }
}
