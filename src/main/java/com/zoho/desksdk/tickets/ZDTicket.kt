/*
 * Models one support ticket as read from JSON by Gson, extending ZDSearch with the ticket's own
 * fields. Several links appear twice, as an id and as a nested object: assigneeId with assignee,
 * teamId with team, productId with product, and contactId with contact. Nothing in this class
 * keeps each pair in step.
 */
package com.zoho.desksdk.tickets

import com.google.gson.annotations.SerializedName
import com.zoho.desksdk.contacts.ZDContact
import com.zoho.desksdk.search.ZDSearch

open class ZDTicket : ZDSearch() {

    @SerializedName("assignee")
    var assignee: ZDAssignee? = null

    @SerializedName("category")
    var category: String? = null

    @SerializedName("channel")
    var channel: String? = null

    /**
     * Times are kept as the raw JSON strings, and nothing here parses them.
     */
    @SerializedName("createdTime")
    var createdTime: String = ""

    @SerializedName("closedTime")
    var closedTime: String? = null

    @SerializedName("contact")
    var contact: ZDContact? = null

    @SerializedName("customerResponseTime")
    var customerResponseTime: String = ""

    @SerializedName("departmentId")
    var departmentId: Long = 0

    @SerializedName("dueDate")
    var dueDate: String? = null

    /**
     * Non-null numeric ids default to 0 when the key is missing, so a 0 cannot be told apart from
     * an absent key.
     */
    @SerializedName("id")
    var id: Long = 0

    /**
     * Holds only the channel, draft, forward and direction fields of one thread, not a full
     * ZDTicketConversationThread.
     */
    @SerializedName("lastThread")
    var lastThread: ZDLastThread? = null

    @SerializedName("priority")
    var priority: String? = null

    @SerializedName("status")
    var status: String = ""

    @SerializedName("statusType")
    var statusType: String = ""

    @SerializedName("subCategory")
    var subCategory: String? = null

    @SerializedName("subject")
    var subject: String = ""

    @SerializedName("ticketNumber")
    var ticketNumber: String = ""

    @SerializedName("webUrl")
    var webUrl: String = ""

    @SerializedName("phone")
    var phone: String? = null

    @SerializedName("email")
    var email: String? = null

    /**
     * Unlike id and contactId, productId and teamId are nullable and stay null when their keys are
     * missing.
     */
    @SerializedName("productId")
    var productId: Long? = null

    @SerializedName("commentCount")
    var commentCount: Int = 0

    @SerializedName("teamId")
    var teamId: Long? = null

    /**
     * assigneeId is a String while assignee.id is a Long, so comparing the two needs a conversion.
     */
    @SerializedName("assigneeId")
    var assigneeId: String? = null

    @SerializedName("contactId")
    var contactId: Long = 0

    @SerializedName("threadCount")
    var threadCount: Int = 0

    @SerializedName("product")
    var product: ZDTicketProduct? = null

    @SerializedName("team")
    var team: ZDTeam? = null
}
