/*
 * Creates a task once an OAuth token arrives. The request body is built from department, subject
 * and any extra fields, and it is sent with header params built from the token and orgId. A failed
 * token fetch reaches failureCallback, no body is built, and nothing is sent; otherwise the
 * request is queued with callback.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.tasks.ZDTasksDetail
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addDepartment
import com.zoho.desksdk.utils.addHeaderParams

/**
 * Creates a task once a token arrives.
 */
internal class TaskCreator(private val failureCallback: ZDCallback<ZDTasksDetail>, private val handler: ZDRemoteDataHandler, private val orgId: Long, private val department: String, private val subject : String,   private val extra: HashMap<String, Any>?,  private val callback: ZDCallback<ZDTasksDetail>) : ZDSdkInterface {


    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        failureCallback.onFailure(null, ZDBaseException(errorMessage, errorCode, errorMessage, null))
    }

    override fun setOAuthToken(oAuthToken: String) {

        val token = "Zoho-oauthtoken $oAuthToken"
        val params = HashMap<String, Any>()
        params.addHeaderParams(token, orgId)

        val bodyParams = HashMap<String, Any>()
        bodyParams.addDepartment(department)
        bodyParams["subject"] = subject
        // extra is merged last, so its keys replace earlier ones. For example, subject "A" with
        // extra {"subject": "B"} sends "B". A null extra adds nothing.
        bodyParams.putAll(extra?:HashMap())

        handler.getNetworkInterface()
            .createTask(bodyParams, params)
            .enqueue(callback)



    }
}
