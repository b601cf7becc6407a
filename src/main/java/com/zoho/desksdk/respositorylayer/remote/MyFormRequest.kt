/*
 * Fetches form layout details, either by layoutId or by moduleName, once an OAuth token is
 * supplied, and enqueues getMyForm with responseCallback. Token-fetch failures go to
 * failureCallback as a ZDBaseException.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.layouts.ZDLayoutDetails
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

class MyFormRequest(private val failureCallback: ZDCallback<ZDLayoutDetails>,
                    private val handler: ZDRemoteDataHandler, private val orgId: Long,
                    private val layoutId : Long?,private val moduleName: String?,
                    private val extraParams: HashMap<String, Any>?, private val responseCallback: ZDCallback<ZDLayoutDetails>):ZDSdkInterface {
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        failureCallback.onFailure(null, ZDBaseException(errorMessage, errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val authorization = "Zoho-oauthtoken $oAuthToken"
        val headers = HashMap<String, Any>()
        headers.addHeaderParams(authorization, orgId)

        // A layout id takes precedence; extra params only apply when querying by module
        val params = HashMap<String,Any>()
        // For example, layoutId 7 with moduleName tickets sends only {layoutId=7}, and moduleName
        // and extraParams are ignored.
        if(layoutId != null) params["layoutId"] = layoutId
        else if(moduleName != null) {
            params["module"] = moduleName
            params.putAll(extraParams ?: HashMap())
        }
        // If both layoutId and moduleName are null, params stays empty and getMyForm is still
        // called, carrying only the headers.
        handler.getNetworkInterface().getMyForm(params, headers).enqueue(responseCallback)
    }
}
