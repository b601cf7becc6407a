/*
 * Uploads a local file as an attachment of an account once an OAuth token is supplied through
 * setOAuthToken. A failed token fetch is reported to failureCallback, passing the message and code
 * through. On success it builds the authorization headers and checks that the file exists at that
 * moment. It then wraps the file as a multipart part and enqueues the request with callback.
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

class CreateAccountAttachmentAuth(
    val failureCallback: ZDCallback<ZDAttachment>,
    val handler: ZDRemoteDataHandler,
    val orgId: Long,
    val file: File,
    val accountId: Long,
    val callback: ZDCallback<ZDAttachment>) : ZDSdkInterface{
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        failureCallback.onFailure(null, ZDBaseException(errorMessage, errorCode, errorMessage, null))

    }

    override fun setOAuthToken(oAuthToken: String) {
        val oAuth = "Zoho-oauthtoken $oAuthToken"
        val headers: HashMap<String, Any> = HashMap()
        headers.addHeaderParams(oAuth, orgId)
        var fileRequestBody: RequestBody
        var fileBody: MultipartBody.Part
        if (file.exists()) {
            // guessContentTypeFromName looks only at the file name. A name with no known
            // extension, such as README, yields null, and the request then falls back to
            // application/octet-stream.
            fileRequestBody = RequestBody.create(MediaType.parse(URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"), file)
            // The form field is named file and the part keeps the file's own name.
            fileBody = MultipartBody.Part.createFormData("file", file.name, fileRequestBody)
            handler.getNetworkInterface().createAccountAttachment(accountId, fileBody, headers).enqueue(callback)
        }else{
            // A missing file is reported through callback rather than failureCallback, and no
            // request is enqueued.
            callback.onFailure(null, ZDBaseException("File Not Exist",1000, "File Not Exist", null))
        }
    }
}
