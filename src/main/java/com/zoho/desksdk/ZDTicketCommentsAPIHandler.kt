/*
 * Forwards ticket comment list, create, fetch, update and delete calls to the shared repository,
 * with each result delivered through the callback.
 */
package com.zoho.desksdk

import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.comments.ZDTicketComment
import com.zoho.desksdk.comments.ZDTicketCommentsList
import com.zoho.desksdk.respositorylayer.ZDRepository

import java.util.ArrayList
import java.util.HashMap

object ZDTicketCommentsAPIHandler {
    private val repository = ZDRepository.getInstance()

    fun getAllTicketComments(callback: ZDCallback<ZDTicketCommentsList>, orgId: Long, ticketId:Long, optionalParams:HashMap<String, Any>?){
        repository.getComments(callback, orgId, ticketId, optionalParams)
    }

    /**
     * Maps to addCommentWithVisibility. isPublic and the comment text are required, and
     * attachmentIds may be null.
     */
    fun createTicketComment(callback: ZDCallback<ZDTicketComment>, orgId: Long, ticketId: Long, isPublic: Boolean, comment: String, attachmentIds: ArrayList<Long>?){
        repository.addCommentWithVisibility(callback, orgId, ticketId, isPublic, comment, attachmentIds)
    }

    /**
     * Unlike listing, fetching one comment takes no optional parameters.
     */
    fun getTicketComment(callback: ZDCallback<ZDTicketComment>, orgId: Long, ticketId: Long, commentId: Long){
        repository.getComment(callback, orgId, ticketId, commentId)
    }

    /**
     * Takes the new comment text and a nullable list of attachment ids. Visibility is not passed
     * here, unlike on create.
     */
    fun updateTicketComment(callback: ZDCallback<ZDTicketComment>, orgId: Long, ticketId: Long, commentId: Long, comment:String, attachmentIds:ArrayList<Long>?){
        repository.updateTicketComment(callback, orgId, ticketId, commentId, comment, attachmentIds)
    }
    /**
     * Success returns no body, hence the Void callback.
     */
    fun deleteTicketComment(callback: ZDCallback<Void>, orgId: Long, ticketId: Long, commentId: Long){
        repository.deleteTicketComment(callback, orgId, ticketId, commentId)
    }

}
