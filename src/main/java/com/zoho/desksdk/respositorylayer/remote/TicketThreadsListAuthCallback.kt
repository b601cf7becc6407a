/*
 * Lists the threads of a ticket after an OAuth token arrives: setOAuthToken builds headers, copies
 * params into a fresh query map and enqueues getTicketThreadsList, whose outcome reaches
 * responseCallback; token fetch failures are wrapped in ZDBaseException for callback.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.threads.ZDThreadList
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams
import java.util.HashMap

class TicketThreadsListAuthCallback (
    private val callback: ZDCallback<ZDThreadList>,
    private val remote: ZDRemoteDataHandler,
    private val orgId: Long,
    private val params: HashMap<String, Any>?,
    private val ticketId: Long,
    private val responseCallback:ZDCallback<ZDThreadList>
):
    ZDSdkInterface {
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        callback.onFailure(null, ZDBaseException(errorMessage, errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val authToken = "Zoho-oauthtoken $oAuthToken"
        val headers = hashMapOf<String,Any>()
        headers.addHeaderParams(authToken,orgId)
        val queryParams:HashMap<String,Any> = hashMapOf()
        // A null params yields an empty query rather than null.
        queryParams.putAll (params ?: hashMapOf())
        // ticketId goes in as a Long, not converted to a string.
        remote.getNetworkInterface().getTicketThreadsList(ticketId,queryParams,headers).enqueue(responseCallback)
    }
}
