/*
 * Wraps the list of layout summaries found under the JSON key data.
 */
package com.zoho.desksdk.layouts

import com.google.gson.annotations.SerializedName

data class ZDLayoutList(@SerializedName("data") var data: ArrayList<ZDLayouts>)
