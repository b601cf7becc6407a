/*
 * Fetches the profile at the user/self path once an OAuth token arrives. It builds the full URL
 * from the SDK instance and sends only an authorization header, with no orgId. The result goes to
 * responseCallback, and a token-fetch failure goes to failureCallback as a ZDBaseException.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.profile.ZDIAMProfiles
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.ZDeskSdk
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addAuthorization

class ProfileInfoRequest(private val failureCallback: ZDCallback<ZDIAMProfiles>,
                          private val handler: ZDRemoteDataHandler,
                          private val responseCallback: ZDCallback<ZDIAMProfiles>):ZDSdkInterface {
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        failureCallback.onFailure(null, ZDBaseException(errorMessage, errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val authorization = "Zoho-oauthtoken $oAuthToken"
        val headers = HashMap<String, Any>()
        headers.addAuthorization(authorization)

        // ZDSUBDOMAIN and ZDDomain are read from ZDeskSdk.instance when this method runs, then
        // joined with dots after the profile prefix. The include list in the query string is
        // fixed.
        val url = "https://profile."+ZDeskSdk.instance.ZDSUBDOMAIN+"."+ZDeskSdk.instance.ZDDomain+"/api/v1/user/self/profile?include=emails,locale,photo"
        handler.getNetworkInterface().getProfileInfo(url,headers).enqueue(responseCallback)
    }
}
