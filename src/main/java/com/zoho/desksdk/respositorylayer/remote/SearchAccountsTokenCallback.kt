/*
 * Runs an account search after the token arrives. The token and orgId become headers, the caller's
 * filters become the search values, and the call is enqueued with responseCallback. If the token
 * fetch fails, callback gets a ZDBaseException carrying the message and code, and the search is
 * never sent.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.search.ZDSearchAccountsList
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

internal class SearchAccountsTokenCallback(private val callback: ZDCallback<ZDSearchAccountsList>, private val remoteDataHandler: ZDRemoteDataHandler,
                                           private val orgId : Long , private val params:HashMap<String, Any>?,private val responseCallback:ZDCallback<ZDSearchAccountsList>): ZDSdkInterface {

    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        callback.onFailure(null,ZDBaseException(errorMessage,errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val headerParams: HashMap<String, Any> = HashMap()
        headerParams.addHeaderParams("Zoho-oauthtoken $oAuthToken", orgId)

        val searchParams:HashMap<String,Any> = HashMap()
        // Copying into a new map keeps the caller's own map out of the request, and null params
        // simply gives a search with no extra values.
        searchParams.putAll(params ?: HashMap())


        remoteDataHandler.getNetworkInterface().searchAccounts(searchParams,headerParams).enqueue(responseCallback)
    }
}
