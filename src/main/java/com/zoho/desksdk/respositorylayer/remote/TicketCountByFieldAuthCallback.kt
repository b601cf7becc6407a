/*
 * Counts tickets grouped by one field after an OAuth token arrives: setOAuthToken builds headers
 * and a query map seeded with field, then enqueues getTicketCountByField to responseCallback;
 * token failures go to callback.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.google.gson.JsonObject
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams
import java.util.HashMap

class TicketCountByFieldAuthCallback (
    private val callback: ZDCallback<JsonObject>,
    private val remote: ZDRemoteDataHandler,
    private val orgId: Long,
    private val fieldName:String,
    private val params: HashMap<String, Any>?,
    private val responseCallback: ZDCallback<JsonObject>
):
    ZDSdkInterface {
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        callback.onFailure(null, ZDBaseException(errorMessage, errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val authToken = "Zoho-oauthtoken $oAuthToken"
        val headers = hashMapOf<String,Any>()
        headers.addHeaderParams(authToken,orgId)
        val queryParams = hashMapOf<String, Any>(
            "field" to fieldName

        )
        // Entries from params are added after field, so a field key in params wins: fieldName
        // "status" with params {field=priority} sends field=priority.
        queryParams.putAll (params ?: hashMapOf())
        remote.getNetworkInterface().getTicketCountByField(queryParams,headers).enqueue(responseCallback)
    }
}
