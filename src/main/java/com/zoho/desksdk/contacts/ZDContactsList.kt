/*
 * Holds the contacts read from a JSON "data" array.
 */
package com.zoho.desksdk.contacts

import com.google.gson.annotations.SerializedName

/**
 * Starts as an empty list when built without arguments.
 */
data class ZDContactsList(@SerializedName("data")var data:ArrayList<ZDContact> = ArrayList())
