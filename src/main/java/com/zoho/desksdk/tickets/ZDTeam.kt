/*
 * Team referenced by a ticket, bound to the JSON keys id and name.
 */
package com.zoho.desksdk.tickets

import com.google.gson.annotations.SerializedName

class ZDTeam(
        @SerializedName("id")
        var id: Long = 0,
        @SerializedName("name")
        var name: String = ""
)
