/*
 * Requests the agent list on behalf of orgId. The work waits for a token: setOAuthToken assembles
 * the headers and a copy of the optional params and enqueues listAllAgents with callback.
 * onOAuthTokenFetchFailed turns the supplier's message and code into a ZDBaseException for
 * errorCallback.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.agents.ZDAgentList
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

class ListAgents(
    private val errorCallback: ZDCallback<ZDAgentList>,
    private val handler: ZDRemoteDataHandler,
    private val orgId: Long,
    private val params: HashMap<String, Any>?,
    private val callback: ZDCallback<ZDAgentList>
): ZDSdkInterface {
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        errorCallback.onFailure(
            null,
            ZDBaseException(
                message = errorMessage,
                statusCode = errorCode,
                errorMessage = errorMessage
            )
        )
    }

    override fun setOAuthToken(oAuthToken: String) {
        // The header value is the scheme word, a space and the raw token; for example, token
        // abc123 gives "Zoho-oauthtoken abc123".
        val auth = "Zoho-oauthtoken $oAuthToken"
        val headers: HashMap<String, Any> = HashMap()
        headers.addHeaderParams(auth, orgId)
        val param: HashMap<String, Any> = HashMap()
        param.putAll(params ?: HashMap())
        handler.getNetworkInterface().listAllAgents(param,headers).enqueue(callback)
    }
}
