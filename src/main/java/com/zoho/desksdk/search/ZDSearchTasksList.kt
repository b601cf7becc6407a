/*
 * Gson model of a task search response: matching tasks in data plus count.
 */
package com.zoho.desksdk.search

import com.google.gson.annotations.SerializedName
import com.zoho.desksdk.tasks.ZDTasksDetail

data class ZDSearchTasksList(
    @SerializedName("data")
    var data: ArrayList<ZDTasksDetail>,
    @SerializedName("count")
    var count: Int
)
