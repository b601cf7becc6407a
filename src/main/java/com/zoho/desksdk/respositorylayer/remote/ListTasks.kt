package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams
import retrofit2.Callback

class ListTasks(
    private val errorCallback: ZDCallback,
    private val handler: ZDRemoteDataHandler,
    private val orgId: Long,
    private val params: HashMap<String, Any>?,
    private val callback: ZDCallback
): ZDSdkInterface {
    /**
     * errorCallback handles token failure; nothing is enqueued and callback is not called.
     */
    override fun onOAuthTokenFetchFailed(errorMessage: String, erroCode: Int) {
        errorCallback.onFailure(
            null,
            ZDBaseException(
                message = errorMessage,
                statusCode = erroCode,
                errorMessage = errorMessage
            )
        )
    }

    override fun setOAuthToken(oAuthToken: String) {
        val auth = "Zoho-oauthtoken $oAuthToken"
        val headers: HashMap<String, Any> = HashMap()
        addHeaderParams(
            headers = headers, auth = auth, orgId = orgId
        )
        val param: HashMap<String, Any> = HashMap()
        // Because this is a copy, the caller's params map is never modified here; null gives an
        // empty query.
        param.putAll(params ?: HashMap())
        // The response goes to callback once the async call completes.
        handler.getNetworkInterface().listAllTasks(param,headers).enqueue(callback as Callback<Any>)
    }
}
