/*
 * Updates an account when the OAuth token is delivered. The token and orgId form the headers, and
 * the caller's params serve as the update data for accountId. The result is delivered to
 * responseCallback, while a failed token fetch is reported to callback and no update is sent.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.accounts.ZDAccountDetail
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

/**
 * params is non-nullable here, so unlike the nullable params of the other update callbacks, there
 * is no empty-map fallback.
 */
internal class UpdateAccountTokenCallback(private val callback: ZDCallback<ZDAccountDetail>, private val remoteDataHandler: ZDRemoteDataHandler,
                                          private val orgId : Long , private val accountId: Long,private val params:HashMap<String, Any > ,private val responseCallback:ZDCallback<ZDAccountDetail>): ZDSdkInterface {

    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        callback.onFailure(null,ZDBaseException(errorMessage,errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val headerParams: HashMap<String, Any> = HashMap()
        headerParams.addHeaderParams("Zoho-oauthtoken $oAuthToken", orgId)

        // params is passed as is, not copied.
        remoteDataHandler.getNetworkInterface().updateAccount(accountId, headerParams, params).enqueue(responseCallback)

    }
}
