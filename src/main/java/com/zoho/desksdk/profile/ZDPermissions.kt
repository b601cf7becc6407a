/*
 * Maps a permissions JSON object onto fourteen Gson-bound fields, one per module key, where each
 * field maps string keys to Boolean flags. Nothing here reads or checks the flags; callers look
 * them up by key.
 */
package com.zoho.desksdk.profile

import com.google.gson.annotations.SerializedName

import java.util.HashMap

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor, and Gson starts each
 * field as an empty HashMap. A module absent from the JSON stays empty, and a lookup of a missing
 * key returns null rather than false.
 */
data class ZDPermissions(


		@SerializedName("crmInteg")
		var crmInteg: HashMap<String, Boolean> = HashMap(),
		@SerializedName("reports")
		var reports: HashMap<String, Boolean> = HashMap(),
		@SerializedName("tickets")
		var tickets: HashMap<String, Boolean> = HashMap(),
		@SerializedName("comments")
		var comments: HashMap<String, Boolean> = HashMap(),
		@SerializedName("social")
		var social: HashMap<String, Boolean> = HashMap(),
		@SerializedName("contracts")
		var contracts: HashMap<String, Boolean> = HashMap(),
		@SerializedName("community")
		var community: HashMap<String, Boolean> = HashMap(),
		@SerializedName("products")
		var products: HashMap<String, Boolean> = HashMap(),
		@SerializedName("kbCategory")
		var kbCategory: HashMap<String, Boolean> = HashMap(),
		@SerializedName("setup")
		var setup: HashMap<String, Boolean> = HashMap(),
		@SerializedName("accounts")
		var accounts: HashMap<String, Boolean> = HashMap(),
		@SerializedName("timeEntry")
		var timeEntry: HashMap<String, Boolean> = HashMap(),
		@SerializedName("contacts")
		var contacts: HashMap<String, Boolean> = HashMap(),
		@SerializedName("tasks")
		var tasks: HashMap<String, Boolean> = HashMap()

)
