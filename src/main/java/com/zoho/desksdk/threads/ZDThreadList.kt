/*
 * Wraps the list of ZDThread items read from the JSON key data.
 */
package com.zoho.desksdk.threads

import com.google.gson.annotations.SerializedName

public data class ZDThreadList(
    @SerializedName("data")
    val data: ArrayList<ZDThread> = ArrayList()
)
