/*
 * Holds the detail of one conversation thread as read with Gson, with each property bound to the
 * JSON key named in its @SerializedName. Some properties differ from their keys: from reads
 * fromEmailAddress, threadVisibility reads visibility, attachmentList reads attachments and
 * phoneNo reads phoneno. The nested actions and author keys are parsed into ZDThreadsActionList
 * and ZDTicketsAuthor objects.
 */
package com.zoho.desksdk.threads

import com.google.gson.annotations.SerializedName
import com.zoho.desksdk.attachments.ZDAttachment

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and keys missing
 * from the JSON keep these defaults. Only attachmentList and content are var, so only they can be
 * reassigned after parsing.
 */
public data class ZDThreadDetail (
    @SerializedName("id")
    val id : Long = 0,
    @SerializedName("hasAttach")
    val hasAttach: Boolean = false,
    @SerializedName("attachments")
    var attachmentList: ArrayList<ZDAttachment>  = ArrayList() ,
    @SerializedName("direction")
    val direction: String = "",
    @SerializedName("actions")
    val actions : ArrayList<ZDThreadsActionList> = ArrayList(),
    @SerializedName("channel")
    val channel : String? = null,
    @SerializedName("summary")
    val summary : String = "",
    @SerializedName("createdTime")
    val createdTime : String = "",
    @SerializedName("fromEmailAddress")
    val from : String? = null,
    @SerializedName("status")
    val status :String = "",
    @SerializedName("author")
    val author : ZDTicketsAuthor? = null,
    @SerializedName("content")
    var content : String = "",
    @SerializedName("visibility")
    val threadVisibility : String = "",
    @SerializedName("to")
    val to : String? = null,
    @SerializedName("isForward")
    val isForward :Boolean = false ,
    @SerializedName("bcc")
    val bcc : String? = null,
    @SerializedName("responderId")
    val responderId : String? = null,
    @SerializedName("cc")
    val cc : String? = null,
    @SerializedName("facebookProfile")
    val facebookProfile : String? = null,
    @SerializedName("twitterProfile")
    val twitterProfile : String? = null,
    @SerializedName("phoneno")
    val phoneNo : String? = null

) {
}
