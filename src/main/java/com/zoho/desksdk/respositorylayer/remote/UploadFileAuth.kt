/*
 * Uploads a standalone file, with no ticket or account id, once setOAuthToken supplies a token.
 * The file must exist when the token arrives. It is then sent as a multipart part named file with
 * the authorization headers, and callback receives the result. Token fetch failures reach
 * failureCallback instead.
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

class UploadFileAuth(
    val failureCallback: ZDCallback<ZDAttachment>,
    val handler: ZDRemoteDataHandler,
    val orgId: Long,
    val file: File,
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
            // The content type is guessed from the file name only. For example, photo.png gives
            // image/png, while a name like README gives null and falls back to
            // application/octet-stream.
            fileRequestBody = RequestBody.create(MediaType.parse(URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"), file)
            // The form field name is file, and the original file name is kept in the part.
            fileBody = MultipartBody.Part.createFormData("file", file.name, fileRequestBody)
            handler.getNetworkInterface().uploadFile(fileBody, headers).enqueue(callback)
        }else{
            // A missing file is reported to callback, not failureCallback, and no upload is
            // enqueued.
            callback.onFailure(null, ZDBaseException("file Not Exist",1000, "File Not Exist", null))
        }
    }

}
