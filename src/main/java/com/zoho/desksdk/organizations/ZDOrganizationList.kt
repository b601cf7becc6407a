/*
 * Wraps a list of organizations, read by Gson from the JSON key data.
 */
package com.zoho.desksdk.organizations

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ZDOrganizationList(
    @SerializedName("data")
    var data: ArrayList<ZDOrganization> = ArrayList()
)
