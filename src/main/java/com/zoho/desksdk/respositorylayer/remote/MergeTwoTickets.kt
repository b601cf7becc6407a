/*
 * Merges the tickets listed in ids with the ticket ticketId once the token supplier responds.
 * setOAuthToken builds the headers and a map holding ids plus the optional params, then enqueues
 * mergeTwoTickets, and the merged ticket detail goes to callback. onOAuthTokenFetchFailed sends
 * nothing and reports to errorCallback.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.tickets.ZDTicketDetail
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

class MergeTwoTickets(
    private val errorCallback: ZDCallback<ZDTicketDetail>,
    private val handler: ZDRemoteDataHandler,
    private val orgId: Long,
    private val ids: ArrayList<Long>,
    private val params: HashMap<String, Any>?,
    private val ticketId: Long,
    private val callback: ZDCallback<ZDTicketDetail>,
): ZDSdkInterface {
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        errorCallback.onFailure(
            null,
            ZDBaseException(
                message = errorMessage,
                statusCode = errorCode,
                errorMessage = errorMessage
            )
        )
    }

    override fun setOAuthToken(oAuthToken: String) {
        val auth = "Zoho-oauthtoken $oAuthToken"
        val headers: HashMap<String, Any> = HashMap()
        headers.addHeaderParams(auth, orgId)
        val param: HashMap<String, Any> = HashMap()
        param["ids"] = ids
        // params is merged after "ids" is set, so an "ids" entry in params replaces the list. For
        // example, ids [1, 2] with params {"ids": [5]} sends [5], and null params leave only ids.
        param.putAll(params ?: HashMap())
        // ticketId goes out as its decimal string; for example, 7L becomes "7".
        handler.getNetworkInterface().mergeTwoTickets(ticketId.toString(),param,headers).enqueue(callback)
    }
}
