/*
 * Gson model of a contact search response, pairing the matching contacts in data with count.
 */
package com.zoho.desksdk.search

import com.google.gson.annotations.SerializedName
import com.zoho.desksdk.contacts.ZDContactDetail

data class ZDSearchContactsList(
    @SerializedName("data")
    var data: ArrayList<ZDContactDetail>,
    @SerializedName("count")
    var count: Int
)
