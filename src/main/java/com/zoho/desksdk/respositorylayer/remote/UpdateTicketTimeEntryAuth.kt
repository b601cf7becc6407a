/*
 * Updates one time entry on a ticket when setOAuthToken supplies a token, sending the optional
 * data map as the body with the authorization headers. All inputs are private fields, so callers
 * cannot read them back after construction. Token fetch errors reach failureCallback, and the
 * request outcome reaches callback.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.tickets.ZDTicketTimeEntry
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

class UpdateTicketTimeEntryAuth(
    private val failureCallback: ZDCallback<ZDTicketTimeEntry>,
    private val handler: ZDRemoteDataHandler,
    private val orgId: Long,
    private val ticketId: Long,
    private val timeEntryId: Long,
    private val data: HashMap<String, Any>?,
    private val callback: ZDCallback<ZDTicketTimeEntry>,
) : ZDSdkInterface {
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        failureCallback.onFailure(null, ZDBaseException(errorMessage, errorCode, errorMessage, null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val oAuth = "Zoho-oauthtoken $oAuthToken"
        val headers: HashMap<String, Any> = HashMap()
        headers.addHeaderParams(oAuth, orgId)
        // ticketId and timeEntryId are passed as Long values, not strings, and null data becomes
        // an empty map.
        handler.getNetworkInterface().updateTicketTimeEntry(ticketId, timeEntryId, data?: HashMap(), headers).enqueue(callback)

    }
}
