/*
 * Fetches one organization once an OAuth token is supplied, passing orgId as an argument of
 * getOrganization rather than to a header helper. The enqueued call reports to responseCallback. A
 * token-fetch failure reports to failureCallback as a ZDBaseException.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.organizations.ZDOrganization
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addAuthorization

class OrganizationRequest(private val failureCallback: ZDCallback<ZDOrganization>,
                          private val handler: ZDRemoteDataHandler,private val orgId: Long,
                            private val responseCallback: ZDCallback<ZDOrganization>):ZDSdkInterface {
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        failureCallback.onFailure(null, ZDBaseException(errorMessage, errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val authorization = "Zoho-oauthtoken $oAuthToken"
        val headers = HashMap<String, Any>()
        // addAuthorization takes the token string alone, unlike the requests that call
        // addHeaderParams with orgId.
        headers.addAuthorization(authorization)

        handler.getNetworkInterface().getOrganization(orgId, headers).enqueue(responseCallback)
    }
}
