/*
 * Fetches the account list in two steps driven by whoever supplies the token. setOAuthToken turns
 * the token into headers tied to orgId and enqueues listAllAccounts, and the response goes to
 * callback. If the token cannot be fetched, onOAuthTokenFetchFailed calls errorCallback and no
 * request is built.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.accounts.ZDAccountsList
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

class ListAccounts(
    private val errorCallback: ZDCallback<ZDAccountsList>,
    private val handler: ZDRemoteDataHandler,
    private val orgId: Long,
    private val params: HashMap<String, Any>?,
    private val callback: ZDCallback<ZDAccountsList>
): ZDSdkInterface {
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        // The first argument is null because no request call exists yet. The same text fills both
        // message and errorMessage.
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
        val auth = "Zoho-oauthtoken $oAuthToken"
        val headers: HashMap<String, Any> = HashMap()
        headers.addHeaderParams(auth, orgId)
        val param: HashMap<String, Any> = HashMap()
        param.putAll(params ?: HashMap())
        handler.getNetworkInterface().listAllAccounts(param,headers).enqueue(callback)
    }
}
