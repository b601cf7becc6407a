/*
 * Adds a time entry to a ticket once an OAuth token arrives through setOAuthToken, and until then
 * the instance only holds the request inputs. On success it builds the authorization headers and,
 * if feature data is given, applies it to those headers. It then builds a body from the charge
 * type plus that same feature data and enqueues the call with callback. A failed token fetch goes
 * to failureCallback instead, carrying the given message and code.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.tickets.ZDTicketTimeEntry
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams
import com.zoho.desksdk.utils.getFeatureFlags

class AddTicketTimeEntryAuth(
    val failureCallback: ZDCallback<ZDTicketTimeEntry>,
    val handler: ZDRemoteDataHandler,
    val orgId: Long,
    val featureData: HashMap<String, Any>?,
    val requestChargeType: String,
    val ticketId: Long,
    val callback: ZDCallback<ZDTicketTimeEntry>) : ZDSdkInterface{
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        failureCallback.onFailure(null, ZDBaseException(errorMessage, errorCode, errorMessage, null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val oAuth = "Zoho-oauthtoken $oAuthToken"
        val headers: HashMap<String, Any> = HashMap()
        headers.addHeaderParams(oAuth, orgId)
        // Runs only when featureData is non-null; with null, only the headers set above are sent.
        featureData?.let { it.getFeatureFlags(headers) }
        val body = HashMap<String, Any>()
        body["requestChargeType"] = requestChargeType
        // This merge runs after requestChargeType is set, and HashMap.putAll overwrites existing
        // keys, so a requestChargeType key inside featureData replaces the constructor value.
        featureData?.let { body.putAll(it) }
        // ticketId is sent as its decimal string, for example 42 becomes "42".
        handler.getNetworkInterface().addNewTicketTimeEntry(ticketId.toString(), body, headers).enqueue(callback)
    }
}
