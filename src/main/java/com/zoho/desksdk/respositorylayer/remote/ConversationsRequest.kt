/*
 * Lists the conversations of ticket ticketId once an OAuth token is delivered. It merges optional
 * caller params into a new query map and hands the result of the enqueued call to
 * responseCallback. When the token cannot be fetched, failureCallback receives a ZDBaseException
 * and nothing is sent.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.google.gson.JsonObject
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

class ConversationsRequest(private val failureCallback: ZDCallback<JsonObject>
                           , private val handler: ZDRemoteDataHandler, private val orgId: Long,
                          private val extraParams : HashMap<String, Any>?, private val ticketId: Long,
                          private val responseCallback: ZDCallback<JsonObject>):ZDSdkInterface {
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        failureCallback.onFailure(null, ZDBaseException(errorMessage, errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val authorization = "Zoho-oauthtoken $oAuthToken"
        val headers = HashMap<String, Any>()
        headers.addHeaderParams(authorization,orgId)

        // paramMap is created here, so getAllConversation receives a map distinct from
        // extraParams. A null extraParams leaves it empty.
        val paramMap = HashMap<String, Any>()
        paramMap.putAll(extraParams ?: HashMap())
        handler.getNetworkInterface().getAllConversation(ticketId,paramMap,headers).enqueue(responseCallback)
    }
}
