package com.zoho.desksdk.tickets

import com.google.gson.annotations.SerializedName

/**
 * Model class to hold the details of one or more tickets
 *
 */
data class ZDTicketsList (
        /** Getting the tickets available in the requested view.
         */
        @SerializedName("data")
        val data: ArrayList<ZDTicket> = arrayListOf()
)
