/*
 * Searches tickets when the OAuth token arrives. Headers are built from the token and orgId, the
 * caller's optional params are copied into a new query map, and the request is enqueued with
 * responseCallback. If the token cannot be fetched, callback receives the error and the search is
 * skipped.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.search.ZDSearchTicketsList
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

internal class SearchTicketsTokenCallback(private val callback: ZDCallback<ZDSearchTicketsList>, private val remoteDataHandler: ZDRemoteDataHandler,
                                          private val orgId : Long , private val params:HashMap<String, Any>?,private val responseCallback: ZDCallback<ZDSearchTicketsList>):ZDSdkInterface {

    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        callback.onFailure(null,ZDBaseException(errorMessage,errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {

        val headerParams: HashMap<String, Any> = HashMap()
        headerParams.addHeaderParams("Zoho-oauthtoken $oAuthToken", orgId)

        val searchParams:HashMap<String,Any> = HashMap()
        // The elvis default means null params still produces a search, only with an empty query;
        // the copy keeps the caller's map separate.
        searchParams.putAll(params ?: HashMap())
        remoteDataHandler.getNetworkInterface().searchTickets(searchParams,headerParams).enqueue(responseCallback)
    }
}
