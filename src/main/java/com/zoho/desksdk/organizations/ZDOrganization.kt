/*
 * Models one organization record that Gson reads from or writes to JSON, binding each property to
 * the key named in its @SerializedName annotation. Being a data class, two instances are equal
 * when all their field values match, and copy can change single fields.
 */
package com.zoho.desksdk.organizations

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, which Gson uses.
 * Keys missing from the JSON therefore keep these defaults: empty strings, zero, false, or null
 * for description and alias.
 */
data class ZDOrganization(
    @SerializedName("organizationName")
    var organizationName: String? = "",

    @SerializedName("portalURL")
    var portalURL: String? = "",

    @SerializedName("id")
    var id: Long = 0,

    @SerializedName("logoURL")
    var logoURL: String? = "",

    @SerializedName("isDefault")
    var isDefault: Boolean = false,

    @SerializedName("companyName")
    var companyName: String = "",

    @SerializedName("phoneNumber")
    var phoneNumber: String = "",

    @SerializedName("isAdminInOrg")
    var isAdminInOrg: Boolean = false,

    @SerializedName("zip")
    var zip: String = "",

    @SerializedName("country")
    var country: String = "",

    @SerializedName("website")
    var website: String = "",

    @SerializedName("city")
    var city: String = "",

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("employeeCount")
    var employeeCount: Int = 0,

    @SerializedName("portalName")
    var portalName: String = "",

    @SerializedName("street")
    var street: String = "",

    @SerializedName("primaryContact")
    var primaryContact: String = "",

    @SerializedName("currencyLocale")
    var currencyLocale: String = "",

    @SerializedName("alias")
    var alias: String? = null,

    @SerializedName("state")
    var state: String = "",

    @SerializedName("fax")
    var fax: String = ""
)
