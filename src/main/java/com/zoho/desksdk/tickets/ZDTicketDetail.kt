package com.zoho.desksdk.tickets

import com.google.gson.annotations.SerializedName

/**
 * Model class to hold the additional details of ticket from [ZDTicket]
 *
 */
open class ZDTicketDetail : ZDTicket() {
    /** Optional ID of the account associated with this ticket */
    @SerializedName("accountId")
    var accountId: Long? = null

    /** Number of approvals associated with this ticket */
    @SerializedName("approvalCount")
    var approvalCount: Int = 0

    /**
     * Number of attachments associated with this ticket
     */
    @SerializedName("attachmentCount")
    var attachmentCount: Int = 0

    /**
     * Classification type of this ticket
     */
    @SerializedName("classification")
    var classification: String? = null

    /**
     * Description of this ticket
     */
    @SerializedName("description")
    var description: String? = null

    /**
     * Gets custom fields of this ticket
     */
    @SerializedName("customFields")
    var customFields: HashMap<String, Any> = HashMap()

    /**
     * 	Whether this ticket has been marked as deleted or not
     */
    @SerializedName("isDeleted")
    var isDeleted: Boolean = false

    /**
     * Whether the first response for this ticket has been overdue or not
     */
    @SerializedName("isResponseOverdue")
    var isResponseOverdue: Boolean = false

    /**
     * ID of the agent who modified this ticket
     */
    @SerializedName("modifiedBy")
    var modifiedBy: String? = null

    /**
     * Date and time when this ticket was last modified
     */
    @SerializedName("modifiedTime")
    var modifiedDateTime: String? = null

    /**
     * Resolution for this ticket
     */
    @SerializedName("resolution")
    var resolution: String? = null

    /**
     * Response due date for this ticket
     */
    @SerializedName("responseDueDate")
    var responseDueDate: String? = null

    /**
     * Number of tasks associated with this ticket
     */
    @SerializedName("taskCount")
    var taskCount: Int = 0

    /**
     * Number of time entries associated with this ticket.
     */
    @SerializedName("timeEntryCount")
    var timeEntryCount: Int = 0
}
