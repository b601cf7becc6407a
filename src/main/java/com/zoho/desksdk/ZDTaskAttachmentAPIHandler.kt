/*
 * Sends task attachment upload, delete and list calls to the shared repository, with results
 * delivered through the callback.
 */
package com.zoho.desksdk

import com.zoho.desksdk.attachments.ZDAttachment
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.respositorylayer.ZDRepository
import com.zoho.desksdk.tickets.ZDAttachmentsList

import java.io.File
import java.util.HashMap

object ZDTaskAttachmentAPIHandler {
    private val repository = ZDRepository.getInstance()

    /**
     * The File object is passed through as given, and the callback receives the created
     * attachment.
     */
    fun createTaskAttachment(callback: ZDCallback<ZDAttachment>, orgId: Long, taskId:Long,file : File) {
        repository.createTaskAttachment(callback, orgId, taskId, file)
    }
    /**
     * The Void callback means success carries no result body.
     */
    fun deleteTaskAttachment(callback: ZDCallback<Void>, orgId: Long, taskId: Long, attachmentId: Long) {
        repository.deleteTaskAttachment(callback, orgId, taskId, attachmentId)
    }
    fun listAllTaskAttachments(callback: ZDCallback<ZDAttachmentsList>, orgId: Long, taskId: Long,optionalParams : HashMap<String,Any>?) {
        repository.listAllTaskAttachments(callback, orgId, taskId, optionalParams)
    }

}
