package com.zoho.desksdk.agents

import com.google.gson.annotations.SerializedName

/**
 * Class to hold the id and name of departments and groups
 * Example [7100000003651,Support]
 * @property id id of the department or group
 * @property name name of the department or group
 */
data class ZDIdNamePair(
    @SerializedName("id")
    var id: Long,
    @SerializedName("name")
    var name: String
)
