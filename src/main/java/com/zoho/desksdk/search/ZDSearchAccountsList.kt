/*
 * Gson model of an account search response: the matched accounts under data, plus count.
 */
package com.zoho.desksdk.search

import com.google.gson.annotations.SerializedName
import com.zoho.desksdk.accounts.ZDAccountDetail

data class ZDSearchAccountsList(
    @SerializedName("data")
    var data: ArrayList<ZDAccountDetail>,
    @SerializedName("count")
    var count: Int
)
