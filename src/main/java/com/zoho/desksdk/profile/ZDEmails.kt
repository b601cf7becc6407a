/*
 * Models one email entry of a profile, read from JSON through Gson field names.
 */
package com.zoho.desksdk.profile

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so a missing JSON key leaves, for example, status at 0.
 */
data class ZDEmails(
    @SerializedName("email_id") var email_id: String = "",
    @SerializedName("is_group_email") var is_group_email: Boolean = false,
    @SerializedName("created_time") var created_time: String = "",
    @SerializedName("is_primary") var is_primary: Boolean = false,
    @SerializedName("is_confirmed") var is_confirmed: Boolean = false,
    @SerializedName("is_zoho_email") var is_zoho_email: Boolean = false,
    @SerializedName("status") var status: Int = 0
)
