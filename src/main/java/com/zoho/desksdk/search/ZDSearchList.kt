/*
 * Gson model wrapping a list of search hits, empty by default.
 */
package com.zoho.desksdk.search

import com.google.gson.annotations.SerializedName

data class ZDSearchList(
    @SerializedName("data")
    var data: ArrayList<ZDSearch> = ArrayList()
)
