/*
 * Attaches a local file to a ticket after an OAuth token is provided. setOAuthToken builds the
 * headers and a separate map carrying the isPublic flag. Only if the file exists at that point
 * does it send the file as a multipart part named file, with callback receiving the outcome.
 * onOAuthTokenFetchFailed reports token errors to failureCallback with the given message and code.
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

class CreateAttachmentAuth(
    val failureCallback: ZDCallback<ZDAttachment>,
    val handler: ZDRemoteDataHandler,
    val orgId: Long,
    val isPublic: Boolean,
    val file: File,
    val ticketId: Long,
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
        val body = HashMap<String, Any>()
        // isPublic travels in its own map passed next to the file part, not inside the multipart
        // part.
        body["isPublic"] = isPublic
        if (file.exists()) {
            // The content type is guessed from the file name alone. Unknown or missing extensions
            // give null, which falls back to application/octet-stream.
            fileRequestBody = RequestBody.create(MediaType.parse(URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"), file)
            fileBody = MultipartBody.Part.createFormData("file", file.name, fileRequestBody)
            handler.getNetworkInterface().createAttachment(ticketId, fileBody, body, headers).enqueue(callback)
        }else{
            // A missing file goes to callback, not failureCallback, and nothing is enqueued, so
            // isPublic is never sent.
            callback.onFailure(null, ZDBaseException("File Not Exist",1000, "File Not Exist", null))
        }
    }
}
