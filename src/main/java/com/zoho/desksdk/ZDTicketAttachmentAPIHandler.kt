/*
 * Forwards ticket attachment list, upload, delete and update calls to the shared repository, and
 * reports each result through the callback it was given.
 */
package com.zoho.desksdk

import com.zoho.desksdk.attachments.ZDAttachment
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.respositorylayer.ZDRepository
import com.zoho.desksdk.tickets.ZDAttachmentsList

import java.io.File
import java.util.HashMap

object ZDTicketAttachmentAPIHandler {
    private val repository = ZDRepository.getInstance()

    /**
     * optionalParams here is HashMap<String, String>, unlike the HashMap<String, Any> used by the
     * other handlers, so only string values can be passed.
     */
    fun listAllAttachments(callback: ZDCallback<ZDAttachmentsList>, orgId:Long, ticketId:Long, optionalParams: HashMap<String, String>?){
        repository.getAttachments(callback, orgId, ticketId, optionalParams)
    }

    /**
     * isPublic is required and passed with the file on upload.
     */
    fun createAttachment(callback: ZDCallback<ZDAttachment>, orgId: Long, ticketId: Long, isPublic: Boolean, file : File){
        repository.createAttachment(callback, orgId, ticketId, isPublic, file)
    }
    /**
     * Success carries no body, hence the Void callback.
     */
    fun deleteAttachment(callback: ZDCallback<Void>, orgId: Long, ticketId: Long, attachmentId: Long){
        repository.deleteAttachment(callback, orgId, ticketId, attachmentId)
    }

    /**
     * The attachment is addressed by both ticketId and attachmentId, and its changes come only
     * from optionalParams.
     */
    fun updateAttachment(callback: ZDCallback<ZDAttachment>, orgId: Long, ticketId: Long, attachmentId: Long, optionalParams: HashMap<String, Any>?){
        repository.updateAttachment(callback, orgId, ticketId, attachmentId, optionalParams)
    }
}
