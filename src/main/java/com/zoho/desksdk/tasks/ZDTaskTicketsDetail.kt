/*
 * Holds the short ticket summary nested in a task; because every parameter has a default, the
 * no-argument call ZDTasksDetail makes compiles.
 */
package com.zoho.desksdk.tasks

import com.google.gson.annotations.SerializedName

data class ZDTaskTicketsDetail(

    @SerializedName("ticketNumber")
    var ticketNumber: String = "",


    @SerializedName("contact")
    var contact: ZDTicketsContact? = null,


    @SerializedName("id")
    var id: Long = 0L
)
