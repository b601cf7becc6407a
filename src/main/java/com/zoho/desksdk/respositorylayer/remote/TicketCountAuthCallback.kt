/*
 * Requests the ticket count once an OAuth token is provided: setOAuthToken adds the prefixed token
 * and orgId to a header map and enqueues getTicketCount, answering on responseCallback, while
 * token failures go to callback as a ZDBaseException.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.ticketcount.ZDTicketCount
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams
import java.util.HashMap

class TicketCountAuthCallback(
    private val callback: ZDCallback<ZDTicketCount>,
    private val remote: ZDRemoteDataHandler,
    private val orgId: Long,
    private val params: HashMap<String, Any>?,
    private val responseCallback: ZDCallback<ZDTicketCount>
) : ZDSdkInterface {

    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        callback.onFailure(null, ZDBaseException(errorMessage, errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val authToken = "Zoho-oauthtoken $oAuthToken"
        val headers = hashMapOf<String, Any>()
        headers.addHeaderParams(authToken, orgId)
        // params is passed as is, not copied; null is replaced by an empty map.
        remote.getNetworkInterface().getTicketCount(params ?: hashMapOf(), headers).enqueue(responseCallback)
    }
}
