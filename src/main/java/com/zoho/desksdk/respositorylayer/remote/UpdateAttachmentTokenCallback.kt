/*
 * Updates an attachment on a ticket after the token arrives. Headers come from the token and
 * orgId, the body from the optional params, and both ids are put into the request path.
 * responseCallback handles the result, and callback handles only a token-fetch failure, in which
 * case nothing is sent.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.attachments.ZDAttachment
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

internal class UpdateAttachmentTokenCallback(private val callback: ZDCallback<ZDAttachment>, private val remoteDataHandler: ZDRemoteDataHandler,
                                             private val orgId : Long , private val ticketId: Long, private val attachmentId: Long, private val params: HashMap<String, Any>?,private val responseCallback: ZDCallback<ZDAttachment> ):  ZDSdkInterface {

    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        callback.onFailure(null,ZDBaseException(errorMessage,errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val headerParams: HashMap<String, Any> = HashMap()
        headerParams.addHeaderParams("Zoho-oauthtoken $oAuthToken", orgId)

        // When params is non-null, the elvis operator returns the caller's own map as the body,
        // not a copy; only null produces a new empty body.
        val body:HashMap<String,Any> = params ?: HashMap()

        // Both ids are turned into decimal strings, for example 5 becomes "5".
        remoteDataHandler.getNetworkInterface().updateAttachment(ticketId.toString(), attachmentId.toString(),body,headerParams).enqueue(responseCallback)

    }
}
