/*
 * Updates an agent's customized signatures when the token arrives. The token and orgId become
 * headers, the caller's params are sent for agentId, and the call is enqueued with
 * responseCallback. If the token fetch fails, callback receives the message and code wrapped in a
 * ZDBaseException, and no request is made.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.agentsignature.ZDAgentSignature
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

/**
 * params is non-nullable, so callers must supply a map even when there is nothing to change.
 */
internal class UpdateCustomizedSignaturesTokenCallback(private val callback: ZDCallback<ZDAgentSignature>, private val remoteDataHandler: ZDRemoteDataHandler,
                                                       private val orgId : Long , private val agentId: Long, private val params:HashMap<String, Any>,private val responseCallback: ZDCallback<ZDAgentSignature>)
    : ZDSdkInterface {

    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        callback.onFailure(null,ZDBaseException(errorMessage,errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val headerParams: HashMap<String, Any> = HashMap()
        headerParams.addHeaderParams("Zoho-oauthtoken $oAuthToken",orgId)

        // params is passed on unchanged. agentId stays a Long here rather than being turned into a
        // string.
        remoteDataHandler.getNetworkInterface().updateCustomizedSignaturesOfAgent(agentId,params,headerParams).enqueue(responseCallback)
    }
}
