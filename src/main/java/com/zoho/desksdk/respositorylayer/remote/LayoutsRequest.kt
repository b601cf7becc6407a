package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

class LayoutsRequest(private val failureCallback: ZDCallback,
                     private val handler: ZDRemoteDataHandler, private val orgId: Long,
                     private val moduleName: String,private val extraParams: HashMap<String, Any>?,
                     private val responseCallback: ZDCallback):ZDSdkInterface {
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        failureCallback.onFailure(null, ZDBaseException(errorMessage, errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val authorization = "Zoho-oauthtoken $oAuthToken"
        val headers = HashMap<String, Any>()
        addHeaderParams(headers, authorization, orgId)

        // Values here are Any?, unlike the other requests' maps.
        val params = hashMapOf<String,Any?>("module" to moduleName)
        // Merged after "module", so an extra "module" key overrides moduleName; null extras leave
        // only the module entry.
        params.putAll(extraParams ?: HashMap())
        handler.networkInterface.getLayouts(params, headers).enqueue(responseCallback)
    }
}
