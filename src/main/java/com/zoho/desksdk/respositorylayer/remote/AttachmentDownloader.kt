/*
 * Fetches the content at url as a raw response body once an OAuth token arrives. The token and
 * orgId become header params in a map of their own, and the request is queued with callback. A
 * failed token fetch reaches failureCallback instead, and nothing is fetched.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams
import okhttp3.ResponseBody

class AttachmentDownloader(private val failureCallback: ZDCallback<ResponseBody>, private val handler: ZDRemoteDataHandler, private val orgId: Long, private val url: String, private val params: HashMap<String, Any>?, private val callback: ZDCallback<ResponseBody>) : ZDSdkInterface {

    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        failureCallback.onFailure(null, ZDBaseException(errorMessage, errorCode, errorMessage, null))
    }
    /**
     * The auth header is added only to headerParams, never to the caller's params map, and a new
     * headerParams map is built on each call.
     */
    override fun setOAuthToken(oAuthToken: String) {
        val authHeader = "Zoho-oauthtoken $oAuthToken"
        val headerParams = HashMap<String, Any>()
        headerParams.addHeaderParams(authHeader, orgId)
        // The caller's params stay apart from headerParams, and null becomes an empty map.
        handler.getNetworkInterface().downloadAttachment(url,params ?: HashMap(), headerParams).enqueue(callback)
    }
}
