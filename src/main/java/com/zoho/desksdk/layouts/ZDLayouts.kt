/*
 * Holds one layout's summary as Gson maps it from JSON; the class is open so ZDLayoutDetails can
 * add sections on top.
 */
package com.zoho.desksdk.layouts

import com.google.gson.annotations.SerializedName

open class ZDLayouts {

    @SerializedName("createdBy")
    var createdBy : Long = 0

    @SerializedName("departmentId")
    var departmentId : Long = 0

    @SerializedName("id")
    var id : Long = 0

    @SerializedName("isDefaultLayout")
    var isDefaultLayout : Boolean = false

    @SerializedName("modifiedBy")
    var modifiedBy : Long = 0

    /**
     * Times stay as raw text, and nothing here parses them.
     */
    @SerializedName("modifiedTime")
    var modifiedTime : String = ""

    @SerializedName("createdTime")
    var createdTime : String = ""

    @SerializedName("layoutName")
    var layoutName : String = ""

}
