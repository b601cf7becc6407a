/*
 * Wraps the JSON array of tasks found under the "data" key.
 */
package com.zoho.desksdk.tasks

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ZDTaskList(

    @SerializedName("data")
    var data: ArrayList<ZDTask> = ArrayList()
)
