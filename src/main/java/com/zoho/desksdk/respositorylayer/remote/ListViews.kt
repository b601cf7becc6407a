/*
 * Lists the views of a module for one department after a token is supplied. setOAuthToken builds
 * the headers, puts the department into a one-entry query map, and enqueues listAllView with
 * callback. onOAuthTokenFetchFailed skips the request and reports to errorCallback.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.views.ZDViewsList
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

class ListViews(
    private val errorCallback: ZDCallback<ZDViewsList>,
    private val handler: ZDRemoteDataHandler,
    private val orgId: Long,
    private val department: String,
    private val module: String,
    private val callback: ZDCallback<ZDViewsList>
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
        // There are no caller params here. The query map holds only the department key, while
        // module travels as a separate argument to listAllView.
        param["department"] = department
        handler.getNetworkInterface().listAllView(module,param,headers).enqueue(callback)
    }
}
