/*
 * Holds the full record of one account on top of whatever ZDSearch adds, with each property filled
 * by Gson from the JSON key in its annotation. Only id, accountName and createdTime are non-null,
 * and they start at 0 or an empty string. Every other field starts null until data sets it.
 */
package com.zoho.desksdk.accounts

import com.google.gson.annotations.SerializedName
import com.zoho.desksdk.search.ZDSearch

import java.util.ArrayList
import java.util.HashMap

class ZDAccountDetail : ZDSearch(){

    @SerializedName("createdTime")
    var createdTime: String = ""

    @SerializedName("associatedSLAIds")
    var associatedSLAIds: ArrayList<Long>? = null

    @SerializedName("ownerId")
    var ownerId:String?=null

    @SerializedName("id")
    var id:Long=0

    @SerializedName("code")
    var code:String?=null

    @SerializedName("accountName")
    var accountName:String = ""

    @SerializedName("email")
    var email:String?=null

    @SerializedName("phone")
    var phone:String?=null


    @SerializedName("website")
    var website:String?=null

    @SerializedName("fax")
    var fax:String?=null

    @SerializedName("industry")
    var industry:String?=null

    /**
     * The JSON key is all lowercase, unlike the camel-case keys around it, so the property name
     * matches it exactly.
     */
    @SerializedName("annualrevenue")
    var annualrevenue:String?=null

    /**
     * Maps each custom field name to a string value, and starts null rather than as an empty map.
     */
    @SerializedName("customFields")
    var customFields: HashMap<String,String>? = null

    @SerializedName("street")
    var street:String? = null

    @SerializedName("city")
    var city:String? = null

    @SerializedName("state")
    var state:String? = null

    @SerializedName("country")
    var country:String? = null

    @SerializedName("description")
    var description:String?=null

    @SerializedName("modifiedTime")
    var modifiedTime:String?=null
}
