/*
 * Searches tasks once the token comes back. The token plus orgId form the headers, the optional
 * params are copied into the query, and the call is enqueued with responseCallback. A failed token
 * fetch ends here with callback.onFailure and sends nothing.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.search.ZDSearchTasksList
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

internal class SearchTasksTokenCallback(private val callback: ZDCallback<ZDSearchTasksList>, private val remoteDataHandler: ZDRemoteDataHandler,
                                        private val orgId : Long , private val params:HashMap<String, Any>?,private val responseCallback: ZDCallback<ZDSearchTasksList>): ZDSdkInterface {

    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        callback.onFailure(null,ZDBaseException(errorMessage,errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val headerParams: HashMap<String, Any> = HashMap()
        headerParams.addHeaderParams("Zoho-oauthtoken $oAuthToken", orgId)

        val searchParams:HashMap<String,Any> = HashMap()
        // Null params yields an unfiltered search; otherwise each entry is copied, so the caller's
        // map is not the one passed to searchTasks.
        searchParams.putAll(params ?: HashMap())


        remoteDataHandler.getNetworkInterface().searchTasks(searchParams,headerParams).enqueue(responseCallback)
    }
}
