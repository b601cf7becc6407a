package com.zoho.desksdk

import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.respositorylayer.ZDRepository

import java.util.HashMap

import okhttp3.ResponseBody

object ZDAttachmentAPIHandler {

    private val repository = ZDRepository.getInstance()

    /**
     * <p>This method downloads an attachment.</p>
     *
     * @param callback       is of {@link ZDCallback<ResponseBody>} type that gives attachment details
     * @param orgId          is a Long value which specifies organization Id
     * @param attachmentUrl  is String which specifies the url for attachment download
     * @param optionalParams is HashMap<String,Any> value which specifies fileds
     */


    fun downloadAttachment(callback: ZDCallback<ResponseBody>, orgId: Long, attachmentUrl: String, optionalParams: HashMap<String, Any>? = null) {

        // optionalParams defaults to null, but there is no @JvmOverloads, so Java callers must
        // pass it. The callback gets a raw OkHttp ResponseBody, which must be closed after
        // reading.
        repository.downloadAttachment(callback,orgId,attachmentUrl,optionalParams)
    }



}
