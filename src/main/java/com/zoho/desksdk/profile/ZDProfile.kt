/*
 * Describes one profile as Gson reads it from JSON, with its permission maps nested in a
 * ZDPermissions object.
 */
package com.zoho.desksdk.profile

import com.google.gson.annotations.SerializedName

/**
 * Each property binds to the JSON key named in its SerializedName annotation.
 */
data class ZDProfile(
		@SerializedName("default")
		var default: Boolean = false
		,
		@SerializedName("permissions")
		var permissions: ZDPermissions
		,
		@SerializedName("name")
		var name: String = ""
		,
		@SerializedName("description")
		var description: String = ""
		,
		@SerializedName("id")
		var id: Long = 0,
		@SerializedName("isVisible")
		var isVisible: Boolean = false
		,
		@SerializedName("type")
		var type: String = ""

)
