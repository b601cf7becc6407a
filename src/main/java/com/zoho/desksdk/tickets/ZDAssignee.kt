/*
 * Ticket assignee that extends ZDAuthor with an id and first and last names bound to JSON keys.
 */
package com.zoho.desksdk.tickets

import com.google.gson.annotations.SerializedName
import com.zoho.desksdk.threads.ZDAuthor

class ZDAssignee : ZDAuthor() {
    @SerializedName("firstName")
    var firstName: String? = null

    @SerializedName("id")
    var id: Long = 0

    @SerializedName("lastName")
    var lastName: String = ""
}
