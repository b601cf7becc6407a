/*
 * Passes an organization's file upload straight to the shared repository, whose result arrives as
 * an attachment through the callback.
 */
package com.zoho.desksdk

import com.zoho.desksdk.attachments.ZDAttachment
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.respositorylayer.ZDRepository
import java.io.File

object ZDUploadsAPIHandler {

    /**
     * Obtained once, when this object is first accessed.
     */
    private val repository = ZDRepository.getInstance()

    fun uploadFile(callback: ZDCallback<ZDAttachment>, orgId:Long, file: File){

        repository.uploadFile(callback,orgId,file)

    }
}
