/*
 * Wraps a response holding a status code, a resource name and an optional nested profile.
 */
package com.zoho.desksdk.profile

import com.google.gson.annotations.SerializedName

data class ZDIAMProfiles(
    @SerializedName("status_code") var status_code:Int = 0,
    @SerializedName("profile") var profile: ZDIAMProfile? = null,
    @SerializedName("resource_name") var resource_name:String = ""
)
