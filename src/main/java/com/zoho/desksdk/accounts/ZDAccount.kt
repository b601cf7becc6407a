/*
 * Holds a short summary of one account. Gson fills each property from the JSON key named in its
 * annotation.
 */
package com.zoho.desksdk.accounts

import com.google.gson.annotations.SerializedName

data class ZDAccount(
    @SerializedName("id")
    var id:Long = 0,

    @SerializedName("phone")
    var phone:String?=null,

    @SerializedName("accountName")
    var accountName:String = "",

    @SerializedName("email")
    var email:String?=null,

    @SerializedName("website")
    var website:String?=null
)
