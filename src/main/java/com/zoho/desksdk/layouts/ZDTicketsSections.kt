/*
 * Describes one layout section; its fields stay untyped key-to-value maps, and only fields lacks a
 * default.
 */
package com.zoho.desksdk.layouts

import com.google.gson.annotations.SerializedName

data class ZDTicketsSections(
    @SerializedName("name")
    var name: String = "",
    @SerializedName("isCustomSection")
    var isCustomSection: Boolean = false,
    @SerializedName("id")
    var id: Long = 0,
    @SerializedName("fields")
    var fields: ArrayList<HashMap<String, Any>>
)
