/*
 * Gson wrapper that maps the JSON "data" array to a list of views.
 */
package com.zoho.desksdk.views

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ZDViewsList (
    @SerializedName("data") var data: ArrayList<ZDViews>)
