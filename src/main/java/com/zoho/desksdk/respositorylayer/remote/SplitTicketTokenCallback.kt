/*
 * Splits a ticket at one of its threads once a token is available. Only auth headers and the two
 * path ids are sent, with no body. The outcome goes to responseCallback, and a token-fetch failure
 * goes to callback as a ZDBaseException without any request.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.tickets.ZDTicketDetail
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

internal class SplitTicketTokenCallback(private val callback: ZDCallback<ZDTicketDetail>, private val remoteDataHandler: ZDRemoteDataHandler,
                                        private val orgId : Long ,private val ticketId: Long, private val threadId: Long,private val responseCallback:ZDCallback<ZDTicketDetail>): ZDSdkInterface {

    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        callback.onFailure(null,ZDBaseException(errorMessage,errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val headerParams: HashMap<String, Any> = HashMap()
        headerParams.addHeaderParams("Zoho-oauthtoken $oAuthToken",orgId)

        // Both ids go as decimal strings, so ticketId 7 and threadId 15 become "7" and "15".
        remoteDataHandler.getNetworkInterface().splitTicket(ticketId.toString(),threadId.toString(),headerParams).enqueue(responseCallback)
    }
}
