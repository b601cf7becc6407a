/*
 * Passes ticket operations to the shared repository: listing, creating, fetching, updating,
 * splitting, marking as spam, merging, moving, bulk updating and reading a resolution. Each method
 * returns nothing, and results arrive through the callback.
 */
package com.zoho.desksdk

import com.google.gson.JsonObject
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.respositorylayer.ZDRepository
import com.zoho.desksdk.tickets.ZDResolution
import com.zoho.desksdk.tickets.ZDTicketDetail
import com.zoho.desksdk.tickets.ZDTicketsList

import java.util.ArrayList
import java.util.HashMap

object ZDTicketAPIHandler {
    private val repository = ZDRepository.getInstance()

    fun getAllTickets(callback: ZDCallback<ZDTicketsList>, orgId: Long, optionalParams: HashMap<String, Any>?){
        repository.getTickets(callback, orgId, optionalParams)
    }

    /**
     * departmentId is a String while contactId is Long. Together with subject these are the
     * required fields, and the rest go in optionalParams.
     */
    fun createTicket(callback: ZDCallback<ZDTicketDetail>, orgId: Long, departmentId:String, contactId: Long, subject: String, optionalParams: HashMap<String, Any>?){
        repository.createTicket(callback, orgId, departmentId, contactId, subject, optionalParams)
    }

    /**
     * Unlike the other ticket calls, this delivers raw JSON rather than ZDTicketDetail, via the
     * repository's getTicketJson.
     */
    fun getTicketDetail(callback: ZDCallback<JsonObject>, orgId: Long, ticketId: Long, optionalParams: HashMap<String, Any>?){
        repository.getTicketJson(callback, orgId, ticketId, optionalParams)
    }

    fun updateTicket(callback: ZDCallback<ZDTicketDetail>, orgId: Long, ticketId: Long, optionalParams: HashMap<String, Any>?){
        repository.updateTicket(callback, orgId, ticketId, optionalParams)
    }
    /**
     * The new ticket is split off at the given thread, and the callback receives it.
     */
    fun splitTicket(callback: ZDCallback<ZDTicketDetail>, orgId: Long, ticketId: Long, threadId:Long){
        repository.splitTicket(callback,orgId, ticketId, threadId)
    }

    /**
     * One isSpam value applies to every id in ticketIds in a single call.
     */
    fun markTicketAsSpam(callback: ZDCallback<Void>, orgId: Long, isSpam: Boolean, ticketIds: List<Long>){
        repository.markTicketAsSpam(callback, orgId, isSpam, ticketIds)
    }

    /**
     * Takes a list of ids to merge into ticketId and calls the repository's mergeTickets. data
     * carries any extra fields.
     */
    fun mergeTwoTickets(callback: ZDCallback<ZDTicketDetail>, orgId: Long, ticketId: Long, ticketIdsToBeMerged: ArrayList<Long>, data: HashMap<String, Any>?){
        repository.mergeTickets(callback,  orgId, ticketId, ticketIdsToBeMerged, data)
    }

    /**
     * Maps to moveTicketToDepartment, and success returns no body.
     */
    fun moveTicket(callback: ZDCallback<Void>, orgId: Long, ticketId: Long, departmentId:String){
        repository.moveTicketToDepartment(callback, orgId, ticketId, departmentId)
    }

    /**
     * Sets one field name to one value as a string, and data carries the rest of the request.
     */
    fun updateManyTickets(callback: ZDCallback<Void>, orgId: Long, fieldName: String, fieldValue:String, data: HashMap<String, Any>?){
        repository.updateManyTickets(callback, orgId, fieldName, fieldValue, data)
    }

    /**
     * Takes no optional parameters.
     */
    fun getResolution(callback: ZDCallback<ZDResolution>, orgId: Long, ticketId: Long){
        repository.getResolution(callback, orgId, ticketId)
    }

}
