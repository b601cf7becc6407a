package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams
import com.zoho.desksdk.utils.getFeatureFlags

class UpdateTicketAuth(
    val failureCallback: ZDCallback,
    val handler: ZDRemoteDataHandler,
    val orgId: Long,
    val featureData: HashMap<String, Any>?,
    val ticketId: Long,
    val callback: ZDCallback) : ZDSdkInterface{
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        failureCallback.onFailure(null, ZDBaseException(errorMessage, errorCode, errorMessage, null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val oAuth = "Zoho-oauthtoken $oAuthToken"
        val headers: HashMap<String, Any> = HashMap()
        addHeaderParams(headers, oAuth, orgId)
        // Flag headers are added only when featureData is non-null, and before the request is
        // queued.
        featureData?.let { getFeatureFlags(it, headers) }
        // The body is featureData itself, or an empty map when featureData is null.
        ZDRemoteDataHandler.getNetworkInterface(handler).updateTicket(ticketId.toString(), featureData ?: HashMap(), headers).enqueue(callback)
    }
}
