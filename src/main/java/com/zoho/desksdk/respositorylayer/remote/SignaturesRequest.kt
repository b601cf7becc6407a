/*
 * Fetches the signatures of agent agentId once an OAuth token arrives. Headers come from the token
 * and orgId, and getSignaturesOfAgent is enqueued with responseCallback. When the token fetch
 * fails, failureCallback receives a ZDBaseException and no request is made.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.agentsignature.ZDAgentSignature
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

class SignaturesRequest(private val failureCallback: ZDCallback<ZDAgentSignature>,
                        private val handler: ZDRemoteDataHandler,
                        private val orgId: Long, private val agentId: Long,
                           private val responseCallback: ZDCallback<ZDAgentSignature>):ZDSdkInterface {
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        failureCallback.onFailure(null, ZDBaseException(errorMessage, errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val authorization = "Zoho-oauthtoken $oAuthToken"
        val headers = HashMap<String, Any>()
        headers.addHeaderParams(authorization, orgId)

        // agentId is passed as an argument of the call, and no query map is sent with this
        // request.
        handler.getNetworkInterface().getSignaturesOfAgent(agentId, headers).enqueue(responseCallback)
    }
}
