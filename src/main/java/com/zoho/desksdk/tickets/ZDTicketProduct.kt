package com.zoho.desksdk.tickets

import com.google.gson.annotations.SerializedName

/**
 * Model class for products in a ticket
 */
data class ZDTicketProduct (
        /** Unique ID of the product */
        @SerializedName("id")
        var id: Long = 0,
        /** Name of the product*/
        @SerializedName("productName")
        var productName: String = ""
)
