/*
 * Holds a task's full detail as a mutable ZDSearch subtype whose properties Gson maps by their
 * SerializedName keys, adding customFields and an embedded ticket summary.
 */
package com.zoho.desksdk.tasks

import com.google.gson.annotations.SerializedName
import com.zoho.desksdk.search.ZDSearch

import java.util.HashMap

/**
 * Properties sit in the body rather than a constructor, so Gson can build the object first and
 * then overwrite only the fields whose keys appear in the JSON, leaving the rest at their initial
 * values.
 */
class ZDTasksDetail : ZDSearch() {

    @SerializedName("category")
    var category: String? = null

    @SerializedName("creatorId")
    var creatorId: Long = 0L

    @SerializedName("departmentId")
    var departmentId: Long = 0L

    @SerializedName("id")
    var id: Long = 0L

    @SerializedName("isCommented")
    var isCommented: Boolean = false

    @SerializedName("ownerId")
    var ownerId: Long = 0L

    @SerializedName("ticketId")
    var ticketId: Long? = null

    @SerializedName("customFields")
    var customFields: HashMap<String, String> = HashMap()


    @SerializedName("subject")
    var subject: String = ""

    /**
     * Unlike ZDTask, dueDate, description and completedTime here are non-null and start as empty
     * strings.
     */
    @SerializedName("dueDate")
    var dueDate: String = ""

    @SerializedName("ticket")
    var ticket: ZDTaskTicketsDetail = ZDTaskTicketsDetail()

    @SerializedName("status")
    var status: String = ""

    @SerializedName("priority")
    var priority: String = ""

    @SerializedName("description")
    var description: String = ""

    @SerializedName("createdTime")
    var createdTime: String = ""

    @SerializedName("modifiedTime")
    var modifiedTime: String = ""

    @SerializedName("completedTime")
    var completedTime: String = ""
}
