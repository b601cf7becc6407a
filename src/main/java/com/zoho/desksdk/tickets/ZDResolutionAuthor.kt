/*
 * Resolution author that extends ZDAuthor with an id and names, and unlike ZDAssignee its lastName
 * may be null.
 */
package com.zoho.desksdk.tickets

import com.google.gson.annotations.SerializedName
import com.zoho.desksdk.threads.ZDAuthor

class ZDResolutionAuthor : ZDAuthor() {
    @SerializedName("firstName")
    var firstName: String? = null

    @SerializedName("id")
    var id: Long = 0

    @SerializedName("lastName")
    var lastName: String? = null
}
