/*
 * Holds one ticket conversation thread as read from JSON by Gson. It adds mail addressing,
 * direction, channel, status, visibility, a nested author and a list of actions to the fields
 * inherited from ZDConversation. Each property is bound to its JSON key through @SerializedName,
 * and a key missing from the payload leaves that property at its initializer's default.
 */
package com.zoho.desksdk.threads

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ZDTicketConversationThread: ZDConversation() {
    @SerializedName("bcc")
    var bcc: String? = null

    @SerializedName("cc")
    var cc: String? = null

    /**
     * The JSON key fromEmailAddress is bound to the shorter name from, so renaming either side
     * breaks the mapping.
     */
    @SerializedName("fromEmailAddress")
    var from: String? = null

    @SerializedName("responderId")
    var responderId: String? = null

    @SerializedName("to")
    var to: String? = null

    @SerializedName("hasAttach")
    var hasAttach: Boolean? = false

    @SerializedName("direction")
    var direction: String = ""

    @SerializedName("actions")
    var actions: ArrayList<ZDThreadsActionList> = arrayListOf()

    @SerializedName("channel")
    var channel: String? = ""

    @SerializedName("summary")
    var summary: String = ""

    @SerializedName("createdTime")
    var createdTime: String = ""

    @SerializedName("status")
    var status: String = ""

    /**
     * Stored as threadVisibility but read from and written to the JSON key visibility.
     */
    @SerializedName("visibility")
    var threadVisibility: String? = ""

    @SerializedName("isForward")
    var isForward: Boolean? = false

    @SerializedName("author")
    var author: ZDTicketsAuthor? = null
}
