/*
 * Wraps a single count read from the JSON key count, starting at zero.
 */
package com.zoho.desksdk.ticketcount

import com.google.gson.annotations.SerializedName

open class ZDTicketCount(
    @SerializedName("count")
    var count: Long = 0
)
