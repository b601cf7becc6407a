/*
 * Extends ZDConversation with comment fields that Gson fills by their JSON keys, and every field
 * is a mutable var with a default.
 */
package com.zoho.desksdk.threads

import com.google.gson.annotations.SerializedName
import com.zoho.desksdk.attachments.ZDAttachment

/**
 * Represents a ticket conversation comment.
 */
public class ZDTicketConversationComment : ZDConversation() {

    @SerializedName("commenter")
    var commenter : ZDTicketsAuthor? = null

    @SerializedName("commenterId")
    var commenterId :Long = 0

    @SerializedName("isPublic")
    var isPublic :Boolean = false

    /**
     * This field is nullable, unlike commentedTime, although it also starts as an empty string.
     */
    @SerializedName("modifiedTime")
    var modifiedTime :String? = ""

    /**
     * Starts as an empty list, so callers can iterate it when the key is absent.
     */
    @SerializedName("attachments")
    var attachments :ArrayList<ZDAttachment> = arrayListOf()

    @SerializedName("encodedContent")
    var encodedContent : String = ""

    @SerializedName("commentedTime")
    var commentedTime : String = ""

    @SerializedName("content")
    var content : String = ""

}
