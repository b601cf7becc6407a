/*
 * Updates a draft on a ticket once an OAuth token is available. setOAuthToken makes headers from
 * the token and orgId and enqueues updateDraft with both ids and the optional params, reporting to
 * responseCallback. A token-fetch failure goes only to callback, and the draft is left untouched.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.threads.ZDThreadDetail
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

internal class UpdateDraftTokenCallback(private val callback: ZDCallback<ZDThreadDetail>, private val remoteDataHandler: ZDRemoteDataHandler,
                                        private val orgId : Long , private val ticketId: Long, private val draftId: Long,private val params:HashMap<String,Any>?,private val responseCallback: ZDCallback<ZDThreadDetail>): ZDSdkInterface {

    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        callback.onFailure(null,ZDBaseException(errorMessage,errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val headerParams: HashMap<String, Any> = HashMap()
        headerParams.addHeaderParams("Zoho-oauthtoken $oAuthToken",orgId)

        // Both ids stay Long values here; null params becomes an empty map, while a non-null map
        // is passed through as the same object.
        remoteDataHandler.getNetworkInterface().updateDraft(ticketId,draftId,headerParams,params ?: HashMap()).enqueue(responseCallback)
    }
}
