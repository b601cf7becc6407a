/*
 * Wraps the list of departments found under the JSON key data.
 */
package com.zoho.desksdk.departments

import com.google.gson.annotations.SerializedName

data class ZDDepartmentList(@SerializedName("data") val data: ArrayList<ZDDepartment>)
