/*
 * Updates a task once setOAuthToken supplies a token, sending the optional data map as the request
 * body along with the authorization headers. Token failures go to failureCallback and the request
 * outcome goes to callback.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.tasks.ZDTasksDetail
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

class UpdateTaskAuth(
    val failureCallback: ZDCallback<ZDTasksDetail>,
    val handler: ZDRemoteDataHandler,
    val orgId: Long,
    val taskId: Long,
    val data: HashMap<String, Any>?,
    val callback: ZDCallback<ZDTasksDetail>) : ZDSdkInterface{
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        failureCallback.onFailure(null, ZDBaseException(errorMessage, errorCode, errorMessage, null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val oAuth = "Zoho-oauthtoken $oAuthToken"
        val headers: HashMap<String, Any> = HashMap()
        headers.addHeaderParams(oAuth, orgId)
        // A null data map is replaced by an empty HashMap, so the call always receives a non-null
        // body. taskId is sent as its decimal string.
        handler.getNetworkInterface().updateTask(taskId.toString(), data?: HashMap(), headers).enqueue(callback)
    }
}
