/*
 * Gson model of a ticket search response: matching tickets in data plus the count field.
 */
package com.zoho.desksdk.search

import com.google.gson.annotations.SerializedName
import com.zoho.desksdk.tickets.ZDTicketDetail

data class ZDSearchTicketsList(
    @SerializedName("data")
    var data: ArrayList<ZDTicketDetail>,
    @SerializedName("count")
    var count: Int
)
