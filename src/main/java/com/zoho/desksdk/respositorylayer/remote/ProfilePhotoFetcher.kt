/*
 * Waits for an OAuth token and then downloads a user's profile photo as a raw response body. The
 * file is fetched from a profile host built from the SDK's subdomain and domain. Only the
 * authorization header is set, with no org id.
 */
package com.zoho.desksdk.respositorylayer.remote

import okhttp3.ResponseBody
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.ZDeskSdk
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addAuthorization

import java.util.HashMap

internal class ProfilePhotoFetcher(
    private val callback: ZDCallback<ResponseBody>,
    private val handler: ZDRemoteDataHandler,
    private val userId: String,
    private val fetchCallback: ZDCallback<ResponseBody>
): ZDSdkInterface {

    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        callback.onFailure(null, ZDBaseException(errorMessage, errorCode, errorMessage, null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val authHeader = "Zoho-oauthtoken $oAuthToken"
        val headers = HashMap<String, Any>()
        headers.addAuthorization(authHeader)
        val params = HashMap<String, Any>()
        // Asks for the full-size image.
        params["photo_size"] = "original"
        // The absolute URL is rebuilt on each call from the SDK instance values, so changes to
        // them apply to later downloads. userId goes into the path as given.
        val url = "https://profile.${ZDeskSdk.instance.ZDSUBDOMAIN}.${ZDeskSdk.instance.ZDDomain}/api/v1/user/$userId/photo"

        handler.getNetworkInterface().downloadProfilePicture(url, params, headers).enqueue(fetchCallback)
    }
}
