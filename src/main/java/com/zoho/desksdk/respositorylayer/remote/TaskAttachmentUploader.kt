/*
 * Uploads file to taskId as a multipart attachment once an OAuth token arrives. A token failure is
 * passed to failureCallback. Otherwise setOAuthToken looks for the file at that point, queues the
 * upload with callback if the file exists, and fails callback directly if it does not.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.attachments.ZDAttachment
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams
import java.io.File
import okhttp3.MediaType
import java.net.URLConnection
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Uploads file to the task once a token arrives.
 */
internal class TaskAttachmentUploader(private val failureCallback: ZDCallback<ZDAttachment>, private val handler: ZDRemoteDataHandler, private val orgId: Long, private val file : File, private val taskId: Long, private val callback: ZDCallback<ZDAttachment>) : ZDSdkInterface {


    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        failureCallback.onFailure(null, ZDBaseException(errorMessage, errorCode, errorMessage, null))
    }

    override fun setOAuthToken(oAuthToken: String) {

        val token = "Zoho-oauthtoken $oAuthToken"
        val params = HashMap<String, Any>()
        // The header params are built before the file check, so they go unused when the file is
        // missing.
        params.addHeaderParams(token, orgId)
        if (file.exists()) {
            // The file is not read here; RequestBody.create wraps it. Its content type comes from
            // the file name alone, with "application/octet-stream" when no type is known.
            val fileRequestBody = RequestBody.create(MediaType.parse(URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"), file)
            val multipartBody = MultipartBody.Part.createFormData("file", file.name, fileRequestBody)
            handler.getNetworkInterface()
                .createTaskAttachment(taskId, multipartBody, params)
                .enqueue(callback)
        }
        else{
            callback.onFailure(null, ZDBaseException("File Not Exist", 1000, "File Not Exist", null))
        }

    }
}
