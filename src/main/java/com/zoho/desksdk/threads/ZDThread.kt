/*
 * Gson model of one ticket thread, covering its message metadata, addresses, author and actions.
 * The non-null fields default to empty strings, zero, false or an empty list. The address,
 * channel, responder and profile fields stay null unless the payload supplies them.
 */
package com.zoho.desksdk.threads

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Three JSON keys map to different property names: fromEmailAddress to from, visibility to
 * threadVisibility, and phoneno to phoneNo.
 */
data class ZDThread(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("hasAttach")
    val hasAttach: Boolean = false,
    @SerializedName("direction")
    val direction: String = "",
    @SerializedName("actions")
    val actions: ArrayList<ZDThreadsActionList> = arrayListOf(),
    @SerializedName("channel")
    val channel: String? = null,
    @SerializedName("summary")
    val summary: String = "",
    @SerializedName("createdTime")
    val createdTime: String = "",
    @SerializedName("fromEmailAddress")
    val from: String? = null,
    @SerializedName("status")
    val status: String = "",
    @SerializedName("author")
    val author: ZDTicketsAuthor? = null,
    @SerializedName("visibility")
    val threadVisibility: String = "",
    @SerializedName("to")
    val to: String? = null,
    @SerializedName("isForward")
    val isForward: Boolean = false,
    @SerializedName("bcc")
    val bcc: String? = null,
    @SerializedName("responderId")
    val responderId: String? = null,
    @SerializedName("cc")
    val cc: String? = null,
    @SerializedName("facebookProfile")
    val facebookProfile: String? = null,
    @SerializedName("twitterProfile")
    val twitterProfile: String? = null,
    @SerializedName("phoneno")
    val phoneNo: String? = null
)
