/*
 * Gson model of one conversation; type starts empty yet also accepts null.
 */
package com.zoho.desksdk.threads

import com.google.gson.annotations.SerializedName

open class ZDConversation {

    @SerializedName("id")
    var id: Long = 0

    @SerializedName("type")
    var type: String? = ""

}
