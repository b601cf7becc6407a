/*
 * Posts a reply on a ticket once the token arrives. The body starts with channel, content and
 * contentType defaults, and extraParams are laid over them. Sender and recipient fields are added
 * only if the channel is still EMAIL after that merge. Token failure reaches callback, and the
 * send result reaches responseCallback.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.threads.ZDThreadDetail
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

internal class SendEmailReplyTokenCallback(private val callback: ZDCallback<ZDThreadDetail>, private val remoteDataHandler: ZDRemoteDataHandler,
                                           private val orgId : Long , private val content : String,private val extraParams:HashMap<String, Any>?,private val fromEmailAddress: String?,
                                           private val to: String?,private val ticketId: Long,private val responseCallback:ZDCallback<ZDThreadDetail>): ZDSdkInterface {

    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        callback.onFailure(null,ZDBaseException(errorMessage,errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val headerParams: HashMap<String, Any> = HashMap()
        headerParams.addHeaderParams("Zoho-oauthtoken $oAuthToken",orgId)

        val bodyParams:HashMap<String,Any?>  = hashMapOf()

        bodyParams["channel"] = "EMAIL"

        bodyParams["content"] = content
        bodyParams["contentType"] = "plainText"

        // This runs after the defaults, so extraParams can replace channel, content or
        // contentType; for example {"channel": "FORUMS"} leaves channel set to FORUMS.
        bodyParams.putAll(extraParams ?: HashMap())
        // This check follows the merge, so the FORUMS example above adds neither field, while with
        // no channel override both are written, even when null, replacing any values extraParams
        // gave for them.
        if(bodyParams["channel"] == "EMAIL"){
            bodyParams["fromEmailAddress"] = fromEmailAddress
            bodyParams["to"] = to
        }
        remoteDataHandler.getNetworkInterface().sendEmailReply(ticketId,headerParams,bodyParams).enqueue(responseCallback)
    }
}
