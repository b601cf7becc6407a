/*
 * Describes one agent as mutable properties that Gson fills from the JSON keys in their
 * annotations. The class has a no-argument constructor, so keys missing from the payload keep
 * their starting values: 0, false, empty strings or empty department lists.
 */
package com.zoho.desksdk.agents

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ZDAgent {
    @SerializedName("id")
    var id:Long=0

    @SerializedName("isConfirmed")
    var isConfirmed:Boolean=false

    @SerializedName("profileId")
    var profileId:Long=0

    @SerializedName("roleId")
    var roleId:Long=0

    /**
     * Unlike the other ids, zuid is nullable and starts null, so a missing value can be told apart
     * from 0.
     */
    @SerializedName("zuid")
    var zuid:Long?=null

    @SerializedName("emailId")
    var emailId:String=""

    @SerializedName("status")
    var status:String=""

    @SerializedName("firstName")
    var firstName:String?=""

    @SerializedName("lastName")
    var lastName:String?=""

    @SerializedName("phone")
    var phone:String?=""

    @SerializedName("mobile")
    var mobile:String?=""


    @SerializedName("photoURL")
    var photoURL:String?=""

    @SerializedName("extn")
    var extn:String?=""

    @SerializedName("countryCode")
    var countryCode:String?=""

    @SerializedName("langCode")
    var langCode:String?=""

    @SerializedName("rolePermissionType")
    var rolePermissionType:String=""

    @SerializedName("associatedChatDepartmentIds")
    var associatedChatDepartmentIds:ArrayList<Long> = ArrayList()

    @SerializedName("associatedDepartmentIds")
    var associatedDepartmentIds:ArrayList<Long> = ArrayList()
}
