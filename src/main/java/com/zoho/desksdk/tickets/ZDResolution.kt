/*
 * Groups a resolution's author, modified time and content as read from JSON, and every field is
 * nullable and starts as null.
 */
package com.zoho.desksdk.tickets

import com.google.gson.annotations.SerializedName

data class ZDResolution(
        @SerializedName("author")
        var author: ZDResolutionAuthor? = null,
        @SerializedName("modifiedTime")
        var modifiedTime: String? = null,
        @SerializedName("content")
        var content: String? = null
)
