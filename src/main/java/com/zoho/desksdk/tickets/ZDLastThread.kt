/*
 * Holds the thread stored under a ticket's lastThread key: its channel, draft and forward flags
 * and direction, each with a default for a missing key.
 */
package com.zoho.desksdk.tickets

import com.google.gson.annotations.SerializedName

data class ZDLastThread(
    @SerializedName("channel")
    var channel: String? = null,
    @SerializedName("isDraft")
    var isDraft:Boolean = false,
    @SerializedName("isForward")
    var isForward: Boolean = false,
    @SerializedName("direction")
    var direction:String = ""
)
