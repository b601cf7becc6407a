/*
 * Updates a ticket once setOAuthToken supplies a token. The featureData map serves two roles. When
 * non-null, it is first handed to getFeatureFlags together with the headers. It is then sent as
 * the request body. Token errors reach failureCallback, and the request result reaches callback.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.tickets.ZDTicketDetail
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams
import com.zoho.desksdk.utils.getFeatureFlags

class UpdateTicketAuth(
    val failureCallback: ZDCallback<ZDTicketDetail>,
    val handler: ZDRemoteDataHandler,
    val orgId: Long,
    val featureData: HashMap<String, Any>?,
    val ticketId: Long,
    val callback: ZDCallback<ZDTicketDetail>) : ZDSdkInterface{
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        failureCallback.onFailure(null, ZDBaseException(errorMessage, errorCode, errorMessage, null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val oAuth = "Zoho-oauthtoken $oAuthToken"
        val headers: HashMap<String, Any> = HashMap()
        headers.addHeaderParams(oAuth, orgId)
        // Skipped when featureData is null, leaving only the headers added above.
        featureData?.let { it.getFeatureFlags(headers) }
        // Null featureData becomes an empty body map, and ticketId is sent as a decimal string.
        handler.getNetworkInterface().updateTicket(ticketId.toString(), featureData ?: HashMap(), headers).enqueue(callback)
    }
}
