package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

/**
 * Fetches one department by departmentId, scoped to orgId; no query params are sent.
 */
class DepartmentRequest(private val failureCallback: ZDCallback,
                           private val handler: ZDRemoteDataHandler, private val orgId: Long,
                           private val departmentId: Long,
                           private val responseCallback: ZDCallback):ZDSdkInterface {
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        // errorMessage fills both message slots of the exception, and the first onFailure argument
        // is always null.
        failureCallback.onFailure(null, ZDBaseException(errorMessage, errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val authorization = "Zoho-oauthtoken $oAuthToken"
        val headers = HashMap<String, Any>()
        addHeaderParams(headers, authorization, orgId)

        val zdni = handler.networkInterface
        zdni.getDepartment(departmentId,headers).enqueue(responseCallback)
    }
}
