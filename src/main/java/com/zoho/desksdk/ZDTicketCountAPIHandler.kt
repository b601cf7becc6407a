package com.zoho.desksdk

import com.google.gson.JsonObject
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.respositorylayer.ZDRepository
import com.zoho.desksdk.ticketcount.ZDTicketCount

object ZDTicketCountAPIHandler {

    /**
     * This handler keeps no state. Each method forwards its arguments unchanged to the shared
     * repository instance, and results come back only through the callback.
     */
    private val repository = ZDRepository.getInstance()


    /**
     * Get Ticket Count.
     *
     * @param [callback] refers to ZDCallback
     * @param [orgId] refers to organization Id.
     * @param [optionalParams] refers to optional parameters.
     */

    fun getTicketCount(
        callback: ZDCallback<ZDTicketCount>,
        orgId:Long,
        optionalParams: HashMap<String, Any>?
    ) {

        repository.getTicketCount(callback, orgId, optionalParams)
    }

    /**
     * Method to get the ticket count based on a field.
     * @param [callback] refers to the callback.
     * @param [orgId] refers to organization Id.
     * @param [field] refers to the field name.
     * @param [optionalParams] refers to optional params.
     */
    fun getTicketCountByField(
        callback: ZDCallback<JsonObject>,
        orgId:Long,
        field: String,
        optionalParams: HashMap<String, Any>?
    ) {
        // The field name is passed on unchecked, and the result stays a raw JsonObject rather than
        // a typed model.
        repository.getTicketCountByField(callback, orgId, field, optionalParams)
    }


}
