/*
 * Builds the ticket resolution request when its token is supplied. setOAuthToken builds headers
 * from the token and orgId and enqueues getResolution with responseCallback.
 * onOAuthTokenFetchFailed instead routes the failure to failureCallback as a ZDBaseException.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.tickets.ZDResolution
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

/**
 * Fetches the resolution of ticketId; sends headers only, with no query params.
 */
class ResolutionRequest(private val failureCallback: ZDCallback<ZDResolution>,
                        private val handler: ZDRemoteDataHandler, private val orgId: Long,
                        private val ticketId: Long, private val responseCallback: ZDCallback<ZDResolution>):ZDSdkInterface {
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        // Nothing reaches responseCallback on this path, since no call is enqueued.
        failureCallback.onFailure(null, ZDBaseException(errorMessage, errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val authorization = "Zoho-oauthtoken $oAuthToken"
        val headers = HashMap<String, Any>()
        headers.addHeaderParams(authorization, orgId)

        handler.getNetworkInterface().getResolution(ticketId, headers).enqueue(responseCallback)
    }
}
