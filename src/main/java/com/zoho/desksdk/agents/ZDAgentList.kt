/*
 * Wraps agents listed under the JSON key "data", which defaults to empty.
 */
package com.zoho.desksdk.agents

import com.google.gson.annotations.SerializedName

data class ZDAgentList(

        @SerializedName("data") val data: ArrayList<ZDAgent> = ArrayList()

)
