/*
 * Gson model of a ticket contact; an absent lastName becomes empty and an absent id becomes zero.
 */
package com.zoho.desksdk.tasks

import com.google.gson.annotations.SerializedName

data class ZDTicketsContact(
    @SerializedName("firstName")
    var firstName: String? = null,
    @SerializedName("lastName")
    var lastName: String = "",
    @SerializedName("id")
    var id: Long = 0
)
