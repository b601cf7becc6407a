/*
 * Gson model of one ticket comment holding its text, visibility, timestamps, commenter and
 * attachments.
 */
package com.zoho.desksdk.comments

import com.google.gson.annotations.SerializedName
import com.zoho.desksdk.attachments.ZDAttachment
import com.zoho.desksdk.threads.ZDTicketsAuthor
import java.util.ArrayList

/**
 * Every field but commenter has a default, so building one in code needs only commenter;
 * modifiedTime and commenter may be null.
 */
data class ZDTicketComment(
    @SerializedName("modifiedTime")
    var modifiedTime: String? = null,
    @SerializedName("commentedTime")
    var commentedTime: String = "",
    @SerializedName("isPublic")
    var isPublic: Boolean = false,
    @SerializedName("id")
    var id: Long = 0L,
    @SerializedName("content")
    var content: String = "",
    @SerializedName("commenterId")
    var commenterId: Long = 0L,
    @SerializedName("encodedContent")
    var encodedContent: String = "",
    @SerializedName("commenter")
    val commenter: ZDTicketsAuthor?,
    @SerializedName("attachments")
    var attachmentList: ArrayList<ZDAttachment> = arrayListOf()
)
