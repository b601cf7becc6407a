/*
 * Waits for an OAuth token and then fetches one account: setOAuthToken builds the auth and org
 * headers and enqueues the account request to fetchCallback. A failed token fetch is reported to
 * callback, and no request is sent.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.accounts.ZDAccountDetail
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

import java.util.HashMap

internal class AccountFetcher (
    private val callback : ZDCallback<ZDAccountDetail>,
    private val handler : ZDRemoteDataHandler,
    private val orgId : Long,
    private val accountId : Long,
    private val fetchCallback : ZDCallback<ZDAccountDetail>):
    ZDSdkInterface{
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        // The first argument is null because no request was made, so there is no response to pass
        // on.
        callback.onFailure(null, ZDBaseException(errorMessage, errorCode, errorMessage, null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val authHeader = "Zoho-oauthtoken $oAuthToken"
        val headers = HashMap<String, Any>()
        headers.addHeaderParams(authHeader, orgId)
        handler.getNetworkInterface().getAccount(accountId, headers).enqueue(fetchCallback)
    }
}
