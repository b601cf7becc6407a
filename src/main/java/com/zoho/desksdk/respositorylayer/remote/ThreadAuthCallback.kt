/*
 * Fetches one thread of a ticket after an OAuth token arrives: setOAuthToken builds headers and
 * enqueues getThread, whose outcome reaches responseCallback, while a failed token fetch is
 * reported to callback.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.threads.ZDThreadDetail
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams
import com.zoho.desksdk.utils.getFeatureFlags
import java.util.HashMap

class ThreadAuthCallback (
    private val callback: ZDCallback<ZDThreadDetail>,
    private val remote: ZDRemoteDataHandler,
    private val orgId: Long,
    private val params: HashMap<String, Any>?,
    private val ticketId: Long,
    private val threadId: Long,
    private val responseCallback: ZDCallback<ZDThreadDetail>
):
    ZDSdkInterface {
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        callback.onFailure(null, ZDBaseException(errorMessage, errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val authToken = "Zoho-oauthtoken $oAuthToken"
        val headers = hashMapOf<String,Any>()
        headers.addHeaderParams(authToken,orgId)
        // params is only handed to getFeatureFlags along with headers; it is never sent as query
        // parameters, and a null params skips this step.
        params?.let { it.getFeatureFlags(headers) }
        remote.getNetworkInterface().getThread(ticketId,threadId,headers).enqueue(responseCallback)
    }
}
