/*
 * Fetches one ticket's detail as raw JSON after an OAuth token arrives: setOAuthToken builds
 * headers, calls getFeatureFlags on params when present, and enqueues getTicketDetail, with
 * results on responseCallback and token failures on callback.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.google.gson.JsonObject
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams
import com.zoho.desksdk.utils.getFeatureFlags
import java.util.HashMap

class TicketDetailAuthCallback (
    private val callback: ZDCallback<JsonObject>,
    private val remote: ZDRemoteDataHandler,
    private val orgId: Long,
    private val params: HashMap<String, Any>?,
    private val ticketId: Long,
    private val responseCallback: ZDCallback<JsonObject>
):
    ZDSdkInterface {
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        callback.onFailure(null, ZDBaseException(errorMessage, errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val authToken = "Zoho-oauthtoken $oAuthToken"
        val headers = hashMapOf<String,Any>()
        headers.addHeaderParams(authToken,orgId)
        params?.let { it.getFeatureFlags(headers) }
        // Unlike the list callbacks, the caller's params map itself is sent, not a copy; null
        // becomes an empty map.
        remote.getNetworkInterface().getTicketDetail(ticketId.toString(), params ?: hashMapOf(), headers).enqueue(responseCallback)
    }
}
