/*
 * Creates an account once setOAuthToken supplies a token. It posts a body built from the required
 * account name plus any optional extra fields. Token fetch failures go to failureCallback, and the
 * network result goes to callback.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.accounts.ZDAccountDetail
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

class CreateAccountAuth(
    val failureCallback: ZDCallback<ZDAccountDetail>,
    val handler: ZDRemoteDataHandler,
    val orgId: Long,
    val accountName: String,
    val data: HashMap<String, Any>?,
    val callback: ZDCallback<ZDAccountDetail>) : ZDSdkInterface{
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        failureCallback.onFailure(null, ZDBaseException(errorMessage, errorCode, errorMessage, null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val oAuth = "Zoho-oauthtoken $oAuthToken"
        val headers: HashMap<String, Any> = HashMap()
        headers.addHeaderParams(oAuth, orgId)
        val body: HashMap<String, Any> = HashMap()
        body.put("accountName", accountName)
        // The extra fields are merged after accountName, so a data map holding its own accountName
        // key overrides the constructor argument. Null data leaves accountName as the only field.
        data?.let { body.putAll(it) }
        // This call takes the headers first and the body second, the reverse of the other calls
        // here.
        handler.getNetworkInterface().createAccount(headers, body).enqueue(callback)
    }
}
