package com.zoho.desksdk

import com.zoho.desksdk.attachments.ZDAttachment
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.respositorylayer.ZDRepository
import com.zoho.desksdk.tickets.ZDAttachmentsList

import java.io.File
import java.util.HashMap

/**
 * Each method forwards to the shared repository, and results arrive only through the callback.
 */
object ZDContactAttachmentAPIHandler {


    /**
     * Fetched once from ZDRepository.getInstance() on first access of this object.
     */
    private val repository = ZDRepository.getInstance()


    /**
     * <p>This method creates a contact attachment from the specified file.</p>
     *
     * @param callback           is of {@link ZDCallback<ZDAttachment>} type that gives contact attachment details
     * @param orgId              is a Long value which specifies organization Id
     * @param contactId          is a Long value which specifies contact id
     * @param file               is of File type which get its value from storage path
     */


    fun createContactAttachment(callback: ZDCallback<ZDAttachment>, orgId: Long, contactId: Long, file: File) {

        // file is forwarded as given, with no existence or size check here.
        repository.createContactAttachment(callback, orgId, contactId, file)


    }

    /**
     * <p>This method deletes the contact attachment.</p>
     *
     * @param callback           is of {@link ZDCallback < Void > } type that returns void
     * @param orgId              is a Long value which specifies organization Id
     * @param contactId          is a Long value which specifies contact id
     * @param attachmentId       is a Long value which specifies attachment id of the contact
     */
    fun deleteContactAttachment(callback: ZDCallback<Void>, orgId: Long, contactId: Long, attachmentId: Long) {

        // The callback is typed Void?, so success carries no payload.
        repository.deleteContactAttachment(callback, orgId, contactId, attachmentId)
    }


    /**
     * <p>This method list all the attachments of a contact.</p>
     *
     * @param callback           is of {@link ZDCallback< ZDAttachmentsList >} type that gives attachments list
     * @param orgId              is a Long value which specifies organization Id
     * @param contactId          is a Long value which specifies contact id
     * @param optionalParam      is of HashMap<String, Any> value which specifies the attacments list for the given contact
     */


    fun listAllContactAttachments(callback: ZDCallback<ZDAttachmentsList>, orgId: Long, contactId: Long, optionalParam: HashMap<String, Any>?) {

        // A null optionalParam is forwarded unchanged.
        repository.listAllContactAttachments(callback, orgId, contactId, optionalParam)
    }
}
