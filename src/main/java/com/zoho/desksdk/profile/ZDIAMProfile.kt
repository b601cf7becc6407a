/*
 * Models a user profile from JSON, with name, contact, locale and photo fields as strings, plus
 * its list of email entries.
 */
package com.zoho.desksdk.profile

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so absent keys leave empty strings and an empty, mutable emails
 * list.
 */
data class ZDIAMProfile(
    @SerializedName("emails") var emails:ArrayList<ZDEmails> = arrayListOf(),
    @SerializedName("gender") var gender:String = "",
    @SerializedName("mobile") var mobile:String = "",
    @SerializedName("last_name") var last_name:String = "",
    @SerializedName("primary_email") var primary_email:String = "",
    @SerializedName("photo_url") var photo_url:String = "",
    @SerializedName("display_name") var display_name:String = "",
    @SerializedName("locale") var locale:String = "",
    @SerializedName("time_zone") var time_zone:String = "",
    @SerializedName("first_name") var first_name:String = ""
)
