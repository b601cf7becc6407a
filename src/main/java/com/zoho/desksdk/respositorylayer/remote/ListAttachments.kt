package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams
import retrofit2.Callback

class ListAttachments(
    private val errorCallback: ZDCallback,
    private val handler: ZDRemoteDataHandler,
    private val orgId: Long,
    private val params: HashMap<String, Any>?,
    private val id:Long,
    private val callback: ZDCallback
): ZDSdkInterface {
    /**
     * No network call happens on token failure; errorCallback receives the code as statusCode.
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
        // Null params yield an empty query map rather than an error.
        param.putAll(params ?: HashMap())
        // id is passed as a Long, unlike ListTicketsByContact and MergeTwoTickets, which send
        // their ids as strings.
        handler.getNetworkInterface().listAllAttachments(id,param,headers).enqueue(callback as Callback<Any>)
    }
}
