/*
 * Fetches one department by departmentId after a token arrives. Headers are built from the token
 * and orgId, and getDepartment is enqueued with responseCallback. A failed token fetch is reported
 * to failureCallback as a ZDBaseException built from the given text and errorCode.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.departments.ZDDepartment
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

class DepartmentRequest(private val failureCallback: ZDCallback<ZDDepartment>,
                           private val handler: ZDRemoteDataHandler, private val orgId: Long,
                           private val departmentId: Long,
                           private val responseCallback: ZDCallback<ZDDepartment>):ZDSdkInterface {
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        // errorMessage is passed to ZDBaseException twice, in its first and third positions, and
        // onFailure gets null as its first argument.
        failureCallback.onFailure(null, ZDBaseException(errorMessage, errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val authorization = "Zoho-oauthtoken $oAuthToken"
        val headers = HashMap<String, Any>()
        headers.addHeaderParams(authorization, orgId)

        val zdni = handler.getNetworkInterface()
        zdni.getDepartment(departmentId,headers).enqueue(responseCallback)
    }
}
