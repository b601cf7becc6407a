package com.zoho.desksdk

import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.respositorylayer.ZDRepository
import com.zoho.desksdk.tickets.ZDTicketTimeEntry
import com.zoho.desksdk.tickets.ZDTicketTimeEntryList

/**
 * Object class which act as a interface for accessing the repository.
 */
object ZDTicketTimeEntryAPIHandler {

    /**
     * Shared repository instance. Every method below only forwards its arguments, so null optional
     * params reach the repository as null.
     */
    private val repository = ZDRepository.getInstance()

    /**
     * Add Time Entry.
     * @param [callback] refers to callback.
     * @param [orgId] refers to organization Id.
     * @param [ticketId] refers to ticketId.
     * @param [requestChargeType] refers to the request charge type.
     * @param [optionalParams] refers to optional params.
     */
    fun addTicketTimeEntry(
        callback: ZDCallback<ZDTicketTimeEntry>,
        orgId:Long,
        ticketId: Long,
        requestChargeType: String,
        optionalParams: java.util.HashMap<String, Any>?
    ) {
        // Apart from the ids, requestChargeType is the only required value. Everything else
        // travels in optionalParams, which may be null.
        repository.addTimeEntry(
            callback,
            orgId,
            ticketId,
            requestChargeType, optionalParams
        )
    }

    /**
     * delete Time Entry.
     * @param [callback] refers to callback.
     * @param [orgId] refers to organization Id.
     * @param [ticketId] refers to ticketId.
     * @param [timeEntryId] refers to timeEntryId.
     */
    fun deleteTicketTimeEntry(
        callback: ZDCallback<Void>,
        orgId:Long,
        ticketId: Long,
        timeEntryId: Long
    ) {
        // The callback is typed Void, so a successful call delivers no result object.
        repository.deleteTicketTimeEntry(
            callback,
            orgId,
            ticketId,
            timeEntryId
        )
    }

    /**
     * Get all Time Entry.
     * @param [callback] refers to callback.
     * @param [orgId] refers to organization Id.
     * @param [ticketId] refers to ticketId.
     * @param [optionalParam] refers to optional params.
     */
    fun getAllTicketTimeEntries(
        callback: ZDCallback<ZDTicketTimeEntryList>,
        orgId:Long,
        ticketId: Long,
        optionalParam: java.util.HashMap<String, Any>?
    ) {
        // Both ids and the nullable optionalParam are passed through as given. All entries come
        // back together as one ZDTicketTimeEntryList.
        repository.getTimeEntries(callback, orgId, ticketId, optionalParam)
    }

    /**
     * Get Time Entry.
     * @param [callback] refers to callback.
     * @param [orgId] refers to organization Id.
     * @param [ticketId] refers to ticketId.
     * @param [timeEntryId] refers to timeEntryId.
     * @param [optionalParam] refers to optional params.
     */
    fun getTicketTimeEntry(
        callback: ZDCallback<ZDTicketTimeEntry>,
        orgId:Long,
        ticketId: Long,
        timeEntryId: Long,
        optionalParam: java.util.HashMap<String, Any>?
    ) {
        repository.getTicketTimeEntry(
            callback,
            orgId,
            ticketId,
            timeEntryId,
            optionalParam
        )
    }

    /**
     * Update Time Entry.
     * @param [callback] refers to callback.
     * @param [orgId] refers to organization Id.
     * @param [ticketId] refers to ticketId.
     * @param [timeEntryId] refers to timeEntryId.
     * @param [optionalParams] refers to optional params.
     */
    fun updateTicketTimeEntry(
        callback: ZDCallback<ZDTicketTimeEntry>,
        orgId:Long,
        ticketId: Long,
        timeEntryId: Long,
        optionalParams: java.util.HashMap<String, Any>?
    ) {
        // Changed fields are carried in optionalParams. The entry being changed is identified only
        // by ticketId and timeEntryId.
        repository.updateTicketTimeEntry(
            callback,
            orgId,
            ticketId,
            timeEntryId,
            optionalParams
        )
    }
}
