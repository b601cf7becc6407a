/*
 * Bridges token retrieval and the single-task request: once setOAuthToken supplies a token, it
 * builds headers and enqueues getTask, with results delivered to responseCallback; if the token
 * fetch fails, the error goes to callback instead.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.tasks.ZDTasksDetail
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams
import java.util.HashMap

class TaskAuthCallback (
    private val callback: ZDCallback<ZDTasksDetail>,
    private val remote: ZDRemoteDataHandler,
    private val orgId: Long,
    private val taskId: Long,
    private val queryParams: HashMap<String, Any>?,
    private val responseCallback: ZDCallback<ZDTasksDetail>
):
    ZDSdkInterface {
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        callback.onFailure(null, ZDBaseException(errorMessage, errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val authToken = "Zoho-oauthtoken $oAuthToken"
        val headers = hashMapOf<String,Any>()
        headers.addHeaderParams(authToken,orgId)
        // A null queryParams becomes an empty map, so getTask never receives null; the request is
        // enqueued, so its outcome arrives later on responseCallback.
        remote.getNetworkInterface().getTask(taskId, queryParams ?: hashMapOf(), headers).enqueue(responseCallback)
    }
}
