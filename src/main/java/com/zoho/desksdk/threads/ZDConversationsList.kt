/*
 * Holds the conversations parsed from the JSON key data, starting as an empty list.
 */
package com.zoho.desksdk.threads

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ZDConversationsList(
    @SerializedName("data")
    var data: ArrayList<ZDConversation> = arrayListOf()
)
