package com.zoho.desksdk.attachments

import com.google.gson.annotations.SerializedName

/**
 * ZDAttachment class to store attachment info
 * @property size size of attachment in bytes
 * @property name name of the attachment
 * @property creatorId id of the creator
 * @property isPublic true if attachment is public
 * @property createdTime created time of attachment
 * @property id id of attachment
 * @property href  href of the attachment
 */
data class ZDAttachment(
    @SerializedName("size")
    var size: Long = 0,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("creatorId")
    var creatorId: Long = 0,
    @SerializedName("isPublic")
    var isPublic: Boolean = false,
    @SerializedName("createdTime")
    var createdTime: String = "",
    @SerializedName("id")
    var id: Long = 0,
    @SerializedName("href")
    var href: String
)
