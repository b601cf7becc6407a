package com.zoho.desksdk.tickets

import com.google.gson.annotations.SerializedName
import com.zoho.desksdk.threads.ZDTicketsAuthor

/**
 * Model class to hold the individual time entry details of a ticket
 *
 */
data class ZDTicketTimeEntry (
        /** Author of this time entry. */
        @SerializedName("owner")
        var owner: ZDTicketsAuthor? = null,
        /** Seconds spent. */
        @SerializedName("secondsSpent")
        var secondsSpent: Int? = null,
        /** Time of execution. */
        @SerializedName("executedTime")
        var executedTime: String? = null,
        /** Custom fields of the entry. */
        @SerializedName("customFields")
        var customFields: HashMap<String, Any>? = null,
        /** Minutes spent. */
        @SerializedName("minutesSpent")
        var minutesSpent: Int? = null,
        /** Unique Zoho ID of the Agent who created this time entry. */
        @SerializedName("creatorId")
        var creatorId: Long = 0,
        /** Getting the Agent cost per hour. */
        @SerializedName("agentCostPerHour")
        var agentCostPerHour: Double? = null,
        /** Description for the time entry. */
        @SerializedName("description")
        var description: String? = null,
        /** Hours spent. */
        @SerializedName("hoursSpent")
        var hoursSpent: Int? = null,
        /** Getting the unique Zoho ID of the Agent to whom the time entry belongs to. */
        @SerializedName("ownerId")
        var ownerId: Long? = null,
        /** Getting the date and time when the time entry was created. */
        @SerializedName("createdTime")
        var createdTime: String = "",
        /** Getting the unique ID of the time entry. */
        @SerializedName("id")
        var id: Long = 0,
        /** Getting the ticket charge type. */
        @SerializedName("requestChargeType")
        var requestChargeType: String = "",
        /** Getting the additional cost for this time entry */
        @SerializedName("additionalCost")
        var additionalCost: Double? = null,
        /** Getting the total cost for this time entry */
        @SerializedName("totalCost")
        var totalCost: Double? = null,
        /** Getting the ID of the invoice created for the time entry */
        @SerializedName("invoiceId")
        var invoiceId: Long? = null
)
