/*
 * Holds one agent's details as a Gson-mapped data class. Each property is read from or written to
 * the JSON key named in its @SerializedName, so renaming a Kotlin property leaves the JSON keys
 * unchanged. Role, profile and department links come either as ZDIdNamePair objects or as lists of
 * ids.
 */
package com.zoho.desksdk.agents

import com.google.gson.annotations.SerializedName

/**
 * Only zuid, firstName and lastName are nullable. The four department lists start as new empty
 * ArrayLists, and rolePermissionType also has a default, when the constructor is called from
 * Kotlin without those arguments.
 */
data class ZDAgentDetail(

        @SerializedName("zuid") var zuid: Long?,
        @SerializedName("emailId") var emailId: String,
        @SerializedName("status") var status: String,
        @SerializedName("roleId") var roleId: Long,
        @SerializedName("profileId") var profileId: Long,
        @SerializedName("firstName") var firstName: String?,
        @SerializedName("lastName") var lastName: String?,
        @SerializedName("phone") var phone: String,
        @SerializedName("mobile") var mobile: String,
        @SerializedName("extn") var extn: String,
        @SerializedName("associatedChatDepartments") var associatedChatDepartments: ArrayList<ZDIdNamePair> = ArrayList(),
        @SerializedName("associatedDepartments") var associatedDepartments: ArrayList<ZDIdNamePair> = ArrayList(),
        @SerializedName("associatedChatDepartmentIds") var associatedChatDepartmentIds: ArrayList<Long> = ArrayList(),
        @SerializedName("associatedDepartmentIds") var associatedDepartmentIds: ArrayList<Long> = ArrayList(),
        @SerializedName("photoURL") var photoURL: String,
        @SerializedName("timeZone") var timeZone: String,
        @SerializedName("id") var id: Long,
        @SerializedName("langCode") var langCode: String,
        @SerializedName("rolePermissionType") var rolePermissionType: String = "",
        @SerializedName("countryCode") var countryCode: String,
        @SerializedName("role") var role: ZDIdNamePair,
        @SerializedName("profile") var profile: ZDIdNamePair,
        @SerializedName("isConfirmed") var isConfirmed: Boolean
)
