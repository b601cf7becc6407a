/*
 * Describes one thread action link through its method, rel and href keys, each nullable and
 * defaulting to an empty string.
 */
package com.zoho.desksdk.threads

import com.google.gson.annotations.SerializedName

public data class ZDThreadsActionList (
    @SerializedName("method")
    val method :String? = "",
    @SerializedName("rel")
    val rel :String? = "",
    @SerializedName("href")
    val href :String? = ""
        ) {
}
