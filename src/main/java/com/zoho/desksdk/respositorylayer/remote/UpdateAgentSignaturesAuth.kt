/*
 * Updates an agent's signatures once setOAuthToken supplies a token. It sends the caller's data
 * map unchanged as the body, together with the authorization headers. failureCallback receives
 * token fetch errors and callback receives the request result.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.agentsignature.ZDAgentSignature
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

class UpdateAgentSignaturesAuth(
    val failureCallback: ZDCallback<ZDAgentSignature>,
    val handler: ZDRemoteDataHandler,
    val orgId: Long,
    val agentId: Long,
    val data: HashMap<String, Any>,
    val callback: ZDCallback<ZDAgentSignature>) : ZDSdkInterface {
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        failureCallback.onFailure(null, ZDBaseException(errorMessage, errorCode, errorMessage, null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val oAuth = "Zoho-oauthtoken $oAuthToken"
        val headers: HashMap<String, Any> = HashMap()
        headers.addHeaderParams(oAuth, orgId)
        // data is non-nullable here, so no empty-map fallback is needed. No required fields are
        // added to it before sending.
        handler.getNetworkInterface().updateSignaturesOfAgent(agentId, data, headers).enqueue(callback)
    }
}
