package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

/**
 * Fetches the resolution with resolutionId; sends headers only, with no query params.
 */
class ResolutionRequest(private val failureCallback: ZDCallback,
                        private val handler: ZDRemoteDataHandler, private val orgId: Long,
                        private val resolutionId: Long, private val responseCallback: ZDCallback):ZDSdkInterface {
    /**
     * responseCallback is only enqueued from setOAuthToken, so a token failure reaches
     * failureCallback alone.
     */
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        failureCallback.onFailure(null, ZDBaseException(errorMessage, errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val authorization = "Zoho-oauthtoken $oAuthToken"
        val headers = HashMap<String, Any>()
        addHeaderParams(headers, authorization, orgId)

        handler.networkInterface.getResolution(resolutionId, headers).enqueue(responseCallback)
    }
}
