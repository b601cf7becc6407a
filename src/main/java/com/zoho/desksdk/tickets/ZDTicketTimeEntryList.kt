package com.zoho.desksdk.tickets

import com.google.gson.annotations.SerializedName

/**
 * [data]	Array holding the required time entry fields of the tickets in the requested view.
 */
data class ZDTicketTimeEntryList (
        @SerializedName("data")
        var data: ArrayList<ZDTicketTimeEntry> = arrayListOf()
)
