/*
 * Gson-mapped view record holding an id, a name and a custom-view flag.
 */
package com.zoho.desksdk.views

import com.google.gson.annotations.SerializedName

data class ZDViews (
    @SerializedName("id") var id:Long,
    @SerializedName("name") var name:String,
    @SerializedName("isCustomView") var isCustomView:Boolean
)
