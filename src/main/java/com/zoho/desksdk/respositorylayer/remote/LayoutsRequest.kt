/*
 * Lists layouts for moduleName once a token is supplied. The query map starts with the module
 * entry and then takes any extra params. The enqueued getLayouts call reports to responseCallback,
 * and a token-fetch failure reports to failureCallback instead.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.layouts.ZDLayoutList
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

class LayoutsRequest(private val failureCallback: ZDCallback<ZDLayoutList>,
                     private val handler: ZDRemoteDataHandler, private val orgId: Long,
                     private val moduleName: String,private val extraParams: HashMap<String, Any>?,
                     private val responseCallback: ZDCallback<ZDLayoutList>):ZDSdkInterface {
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        failureCallback.onFailure(null, ZDBaseException(errorMessage, errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val authorization = "Zoho-oauthtoken $oAuthToken"
        val headers = HashMap<String, Any>()
        headers.addHeaderParams(authorization, orgId)

        val params = hashMapOf<String,Any>("module" to moduleName)
        // extraParams is merged after module, so an extraParams entry keyed module replaces
        // moduleName. For example, moduleName tickets with extraParams {module=calls} sends calls.
        // A null extraParams leaves only the module entry.
        params.putAll(extraParams ?: HashMap())
        handler.getNetworkInterface().getLayouts(params, headers).enqueue(responseCallback)
    }
}
