/*
 * Searches contacts after an OAuth token is delivered. setOAuthToken turns the token and orgId
 * into headers, copies the optional filters into a fresh query map, and enqueues the search with
 * responseCallback. onOAuthTokenFetchFailed reports to callback with a ZDBaseException, and in
 * that case no network call happens.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.search.ZDSearchContactsList
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

internal class SearchContactsTokenCallback(private val callback: ZDCallback<ZDSearchContactsList>, private val remoteDataHandler: ZDRemoteDataHandler,
                                           private val orgId : Long , private val params:HashMap<String, Any>?,private val responseCallback: ZDCallback<ZDSearchContactsList>): ZDSdkInterface {

    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        callback.onFailure(null,ZDBaseException(errorMessage,errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val headerParams: HashMap<String, Any> = HashMap()
        headerParams.addHeaderParams("Zoho-oauthtoken $oAuthToken", orgId)
        val searchParams:HashMap<String,Any> = HashMap()
        // Null params becomes an empty map, so the search still runs, just without filters; a
        // non-null map is copied, not handed over.
        searchParams.putAll(params ?: HashMap())
        remoteDataHandler.getNetworkInterface().searchContacts(searchParams,headerParams).enqueue(responseCallback)
    }
}
