/*
 * Wraps the profiles found under the JSON key data.
 */
package com.zoho.desksdk.profile

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Empty list by default.
 */
data class ZDProfileList(
        @SerializedName("data")
        var data: ArrayList<ZDProfile> = arrayListOf()
)
