/*
 * Searches across entities once a token is supplied. Headers come from the token and orgId, and
 * params may then contribute to them through getFeatureFlags. The query combines the optional
 * module, the search string and params. The request result goes to responseCallback, while a token
 * failure is reported to callback and stops there.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.google.gson.JsonObject
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams
import com.zoho.desksdk.utils.addModule
import com.zoho.desksdk.utils.addSearchString
import com.zoho.desksdk.utils.getFeatureFlags

internal class SearchAcrossEntitiesTokenCallback(private val callback: ZDCallback<JsonObject>, private val remoteDataHandler: ZDRemoteDataHandler,
                                                 private val orgId : Long , private val params : HashMap<String,Any>?, private val module: String?,private val searchString: String,private val responseCallback: ZDCallback<JsonObject>): ZDSdkInterface {

    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        callback.onFailure(null,ZDBaseException(errorMessage,errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val headerParams: HashMap<String, Any> = HashMap()
        headerParams.addHeaderParams("Zoho-oauthtoken $oAuthToken",orgId)

        if(params != null)
            // This runs before the query map is built and only when params exists; with null
            // params the headers hold only what addHeaderParams wrote.
            params.getFeatureFlags(headerParams)

        val queryParams: HashMap<String, Any> = HashMap()
        // A null module is left out of the query rather than sent empty.
        if(module != null) queryParams.addModule(module)
        queryParams.addSearchString(searchString)
        // putAll runs last, so any key in params that matches one written by addModule or
        // addSearchString replaces that value.
        queryParams.putAll(params ?: HashMap())

        remoteDataHandler.getNetworkInterface().searchAcrossEntities(queryParams,headerParams).enqueue(responseCallback)
    }
}
