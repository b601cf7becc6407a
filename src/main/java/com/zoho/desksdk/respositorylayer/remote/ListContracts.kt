/*
 * Requests the contract list for orgId after a token is supplied. setOAuthToken builds the headers
 * and a copy of the optional params, then enqueues listAllContracts, with the result arriving at
 * callback. onOAuthTokenFetchFailed replaces that path with a single errorCallback.onFailure call.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.contracts.ZDContractList
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

class ListContracts(
    private val errorCallback: ZDCallback<ZDContractList>,
    private val handler: ZDRemoteDataHandler,
    private val orgId: Long,
    private val params: HashMap<String, Any>?,
    private val callback: ZDCallback<ZDContractList>,
): ZDSdkInterface {
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        errorCallback.onFailure(
            null,
            ZDBaseException(
                message = errorMessage,
                statusCode = errorCode,
                errorMessage = errorMessage
            )
        )
    }

    override fun setOAuthToken(oAuthToken: String) {
        val auth = "Zoho-oauthtoken $oAuthToken"
        val headers: HashMap<String, Any> = HashMap()
        headers.addHeaderParams(auth, orgId)
        val param: HashMap<String, Any> = HashMap()
        // A null params sends an empty query map rather than null, so the network call always
        // receives a map.
        param.putAll(params ?: HashMap())
        handler.getNetworkInterface().listAllContracts(param,headers).enqueue(callback)
    }
}
