/*
 * Holds one task record that Gson reads from or writes to JSON, binding each property to the key
 * in its SerializedName annotation, with the linked ticket summary nested as a
 * ZDTaskTicketsDetail.
 */
package com.zoho.desksdk.tasks

import com.google.gson.annotations.SerializedName

/**
 * Every parameter except ticket has a default, so Kotlin callers must always pass a ticket; the
 * nullable ones stand for values a task may lack, such as dueDate or completedTime.
 */
data class ZDTask(

    @SerializedName("departmentId")
    var departmentId: Long = 0L,

    @SerializedName("subject")
    var subject: String = "",

    @SerializedName("dueDate")
    var dueDate: String? = null,

    @SerializedName("ownerId")
    var ownerId: Long = 0L,


    @SerializedName("creatorId")
    var creatorId: Long = 0L,


    @SerializedName("status")
    var status: String = "",

    @SerializedName("priority")
    var priority: String = "",

    @SerializedName("description")
    var description: String? = null,


    @SerializedName("createdTime")
    var createdTime: String = "",

    @SerializedName("ticket")
    var ticket: ZDTaskTicketsDetail,

    @SerializedName("modifiedTime")
    var modifiedTime: String = "",

    @SerializedName("category")
    var category: String? = null,

    @SerializedName("completedTime")
    var completedTime: String? = null,


    @SerializedName("id")
    var id: Long = 0L,

    @SerializedName("isCommented")
    var isCommented: Boolean = false,

    @SerializedName("ticketId")
    var ticketId: Long? = null
)
