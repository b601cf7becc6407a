/*
 * Fetches the department list once the token supplier responds. setOAuthToken prefixes the token,
 * lets addHeaderParams fill headers with it and orgId, copies the optional params, and enqueues
 * listAllDepartments with callback. On token failure, onOAuthTokenFetchFailed builds a
 * ZDBaseException for errorCallback instead.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.departments.ZDDepartmentList
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

class ListDepartments(
    private val errorCallback: ZDCallback<ZDDepartmentList>,
    private val handler: ZDRemoteDataHandler,
    private val orgId: Long,
    private val params: HashMap<String, Any>?,
    private val callback: ZDCallback<ZDDepartmentList>
): ZDSdkInterface {
    /**
     * A failed token fetch skips the request; errorCallback gets statusCode set to errorCode.
     */
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        // The same errorMessage fills both message and errorMessage, so callers reading either
        // field see identical text.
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
        // Null params fall back to an empty map. The copy keeps the caller's map apart from
        // whatever the request does with param.
        param.putAll(params ?: HashMap())
        handler.getNetworkInterface().listAllDepartments(param,headers).enqueue(callback)
    }
}
