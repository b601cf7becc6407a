package com.zoho.desksdk

import com.zoho.desksdk.attachments.ZDAttachment
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.respositorylayer.ZDRepository
import com.zoho.desksdk.tickets.ZDAttachmentsList

import java.io.File
import java.util.HashMap

/**
 * Each method forwards straight to the shared repository, and the outcome reaches the caller only
 * through the callback.
 */
object ZDAccountAttachmentAPIHandler {


    /**
     * Fetched once from ZDRepository.getInstance() on first access of this object.
     */
    private val repository = ZDRepository.getInstance()

    /**
     * <p>This method creates an account attachment from the specified file.</p>
     *
     * @param callback   is of {@link ZDCallback<ZDAttachment>} type that gives account attachment details
     * @param orgId      is a Long value which specifies organization Id
     * @param accountId  is a Long value which specifies account id
     * @param file       is of File type which get its value from storage path
     */

    fun createAccountAttachment(callback: ZDCallback<ZDAttachment>, orgId: Long, accountId: Long, file: File) {

        // file is forwarded as given, and its existence or readability is not checked here.
        repository.createAccountAttachment(callback, orgId, accountId, file)
    }


    /**
     * <p>This method deletes an account attachment.</p>
     *
     * @param callback     is of {@link ZDCallback< Void >} type that return void
     * @param orgId        is a Long value which specifies organization Id
     * @param accountId    is a Long value which specifies account id
     * @param attachmentId is a Long value which specifies attachment id
     *
     */
    fun deleteAccountAttachment(callback: ZDCallback<Void>, orgId: Long, accountId: Long, attachmentId: Long) {

        // The callback is typed Void?, so success carries no payload.
        repository.deleteAccountAttachment(callback, orgId, accountId, attachmentId)
    }


    /**
     * <p>This method lists all the attachments of an account.</p>
     *
     * @param callback      is of {@link ZDCallback< ZDAttachmentsList >} type that gives attachments list
     * @param orgId         is a Long value which specifies organization Id
     * @param accountId     is a Long value which specifies account id
     * @param optionalParam is of HashMap<String, Any> specifies conditions like limit, fields etc..
     *
     */
    fun listAllAccountAttachments(callback: ZDCallback<ZDAttachmentsList>, orgId: Long, accountId: Long, optionalParam: HashMap<String, Any>?) {

        // A null optionalParam is forwarded unchanged, with no default limit applied here.
        repository.listAllAccountAttachments(callback, orgId, accountId, optionalParam)
    }
}
