/*
 * Lists organizations once an OAuth token is supplied. It holds no orgId, so setOAuthToken passes
 * only the authorization string to addAuthorization before enqueuing getOrganizationsList with
 * responseCallback. If the token fetch fails, failureCallback gets a ZDBaseException built from
 * the message and code, and no call is made.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.organizations.ZDOrganizationList
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addAuthorization

class OrganizationsListRequest(private val failureCallback: ZDCallback<ZDOrganizationList>,
                               private val handler: ZDRemoteDataHandler, private val responseCallback: ZDCallback<ZDOrganizationList>):ZDSdkInterface {
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        failureCallback.onFailure(null, ZDBaseException(errorMessage, errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val authorization = "Zoho-oauthtoken $oAuthToken"
        val headers = HashMap<String, Any>()
        headers.addAuthorization(authorization)

        handler.getNetworkInterface().getOrganizationsList(headers).enqueue(responseCallback)
    }
}
