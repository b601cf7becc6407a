/*
 * Holds one mail reply address as parsed by Gson. Every parameter has a default, so keys missing
 * from the JSON keep those values.
 */
package com.zoho.desksdk.mail

import com.google.gson.annotations.SerializedName

/**
 * Only isVerified is a var, so it alone can be changed after parsing.
 */
data class ZDMailReplyAddress(
    @SerializedName("address")
    val address: String = "",
    @SerializedName("displayName")
    val displayName: String = "",
    @SerializedName("departmentId")
    val departmentId: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("isActive")
    val isActive: Boolean = true,
    @SerializedName("isVerified")
    var isVerified: Boolean = true
)
