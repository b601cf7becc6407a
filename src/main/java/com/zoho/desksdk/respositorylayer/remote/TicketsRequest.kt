/*
 * Lists tickets once an OAuth token is supplied. It copies optional caller params into a new query
 * map, applies getFeatureFlags, and then enqueues getAllTickets with responseCallback. A
 * token-fetch failure goes to failureCallback as a ZDBaseException instead.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.tickets.ZDTicketsList
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams
import com.zoho.desksdk.utils.getFeatureFlags

class TicketsRequest(private val failureCallback: ZDCallback<ZDTicketsList>,
                        private val handler: ZDRemoteDataHandler, private val orgId: Long,
                        private val extraParams : HashMap<String, Any>?,
                        private val responseCallback: ZDCallback<ZDTicketsList>
                        ):ZDSdkInterface {
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        failureCallback.onFailure(null, ZDBaseException(errorMessage, errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val authorization = "Zoho-oauthtoken $oAuthToken"
        val headers = HashMap<String, Any>()
        headers.addHeaderParams(authorization,orgId)

        val paramMap = HashMap<String, Any>()
        paramMap.putAll(extraParams ?: HashMap())
        // getFeatureFlags runs after extraParams is merged, so anything it puts under a key
        // already set by extraParams takes that key's place. MailReplyListRequest uses the reverse
        // order.
        paramMap.getFeatureFlags(headers)
        handler.getNetworkInterface().getAllTickets(paramMap,headers).enqueue(responseCallback)
    }
}
