/*
 * Thread author that extends ZDAuthor with a type and a display name read from JSON.
 */
package com.zoho.desksdk.threads

import com.google.gson.annotations.SerializedName

class ZDTicketsAuthor : ZDAuthor() {
    @SerializedName("type")
    var type: String? = null
        /**
         * The private setter stops outside code from assigning type.
         */
        private set

    @SerializedName("name")
    val name: String? = ""
}
