/*
 * Waits for an OAuth token and then fetches one agent by id. setOAuthToken sends the auth and org
 * headers with any optional params and enqueues the request to fetchCallback. A token failure is
 * reported to callback only.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.agents.ZDAgentDetail
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

import java.util.HashMap

internal class AgentFetcher (
  private val callback: ZDCallback<ZDAgentDetail>,
  private val handler: ZDRemoteDataHandler,
  private val orgId : Long,
  private val agentId : Long,
  private val params: HashMap<String, Any>?,
  private val fetchCallback: ZDCallback<ZDAgentDetail>
): ZDSdkInterface {
  override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
    callback.onFailure(null, ZDBaseException(errorMessage, errorCode, errorMessage, null))
  }

  override fun setOAuthToken(oAuthToken: String) {
    val authHeader = "Zoho-oauthtoken $oAuthToken"
    val headers = HashMap<String, Any>()
    headers.addHeaderParams(authHeader, orgId)
    // A null params map is replaced by an empty one, so the agent is still requested, just with no
    // extra params.
    handler.getNetworkInterface().getAgent( agentId, params ?: HashMap<String, Any>(), headers).enqueue(fetchCallback)
  }
}
