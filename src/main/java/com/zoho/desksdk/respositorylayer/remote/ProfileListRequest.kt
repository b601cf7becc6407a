/*
 * Lists profiles once an OAuth token is supplied. Headers come from the token and orgId, and
 * extraParams (or an empty map when it is null) is the query map. getProfileList is then enqueued
 * with responseCallback. A token-fetch failure is reported to failureCallback as a
 * ZDBaseException, and no request is sent.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.profile.ZDProfileList
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

class ProfileListRequest(
    private val failureCallback: ZDCallback<ZDProfileList>,
    private val handler: ZDRemoteDataHandler,
    private val orgId: Long,
    private val extraParams: HashMap<String, Any>?,
    private val responseCallback: ZDCallback<ZDProfileList>
) :
    ZDSdkInterface {
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        failureCallback.onFailure(
            null,
            ZDBaseException(errorMessage, errorCode, errorMessage, null)
        )
    }

    override fun setOAuthToken(oAuthToken: String) {
        val authorization = "Zoho-oauthtoken $oAuthToken"
        val headers = HashMap<String, Any>()
         headers.addHeaderParams(authorization,orgId)

        val zdni = handler.getNetworkInterface()
        zdni.getProfileList(extraParams?:HashMap(), headers).enqueue(responseCallback)
    }
}
