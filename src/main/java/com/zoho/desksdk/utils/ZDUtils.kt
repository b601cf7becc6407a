/*
 * Helpers that check connectivity, get an OAuth token from the SDK instance, and forward profile
 * and profile-picture requests to the repository singleton. Both token functions follow the same
 * flow. Without a network they fail at once with NO_NETWORK and the network error index. Otherwise
 * they ask the SDK for a token, add the "Zoho-oauthtoken " prefix and pass it on.
 */
package com.zoho.desksdk.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.zoho.desksdk.ERRORS
import com.zoho.desksdk.NO_NETWORK
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.ZDeskSdk
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.profile.ZDIAMProfiles
import com.zoho.desksdk.respositorylayer.ZDRepository
import okhttp3.ResponseBody

/**
 * Returns true only when an active network reports connected or connecting. A null active network
 * yields false.
 */
fun checkNetwork(): Boolean {
    val cm = ZDeskSdk.instance.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    val activeNetwork: NetworkInfo? = cm!!.activeNetworkInfo
    return activeNetwork?.isConnectedOrConnecting == true
}

fun getProfile(callback: ZDCallback<ZDIAMProfiles>){
    ZDRepository.getInstance().getIamProfiles(callback)
}

/**
 * The result goes to ZDTypeCallBack, so failures arrive as ZDErrorData rather than as exceptions.
 */
fun getOAuthToken(callback: ZDTypeCallBack<String>){
    if (checkNetwork())
        ZDeskSdk.instance.getAuthToken(object : ZDSdkInterface {
            override fun setOAuthToken(oAuthToken: String) {
                callback.onSuccess("Zoho-oauthtoken $oAuthToken")
            }

            override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
                callback.onFailed(ZDErrorData(errorMessage, errorCode))
            }
        })
    else
        callback.onFailed(ZDErrorData(NO_NETWORK,ERRORS.NETWORK_ERROR.index))
}

/**
 * The callback must be a ZDCallback, or the cast throws. body runs only on success. Failures call
 * onFailure with null and a ZDBaseException whose message is also its detail text.
 */
fun oAuthTokenCheck(callback: Any, body: (String) -> Unit){
    val zdCallback = callback as ZDCallback<*>
    if (checkNetwork())
        ZDeskSdk.instance.getAuthToken(object : ZDSdkInterface {
            override fun setOAuthToken(oAuthToken: String) {
                body("Zoho-oauthtoken $oAuthToken")
            }

            override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
                zdCallback.onFailure(null,ZDBaseException(errorMessage,errorCode,errorMessage,null))
            }
        })
    else
        zdCallback.onFailure(null,ZDBaseException(NO_NETWORK,ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
}

fun downloadProfilePicture(callback: ZDCallback<ResponseBody>, emailId : String){
    ZDRepository.getInstance().downloadProfilePicture(callback,emailId)
}
