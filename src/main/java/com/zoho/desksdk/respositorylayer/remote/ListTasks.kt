/*
 * Requests the task list for orgId in response to the token supplier. setOAuthToken builds the
 * headers and a copy of the optional params and enqueues listAllTasks, and the response goes to
 * callback. onOAuthTokenFetchFailed wraps the failure text and code in a ZDBaseException for
 * errorCallback.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.tasks.ZDTaskList
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

class ListTasks(
    private val errorCallback: ZDCallback<ZDTaskList>,
    private val handler: ZDRemoteDataHandler,
    private val orgId: Long,
    private val params: HashMap<String, Any>?,
    private val callback: ZDCallback<ZDTaskList>
): ZDSdkInterface {
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        // A null first argument signals that no request call exists. The statusCode carries the
        // supplier's errorCode unchanged.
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
        param.putAll(params ?: HashMap())
        handler.getNetworkInterface().listAllTasks(param,headers).enqueue(callback)
    }
}
