package com.zoho.desksdk.agentsignature

import com.google.gson.annotations.SerializedName

/**
 * Data class to hold the details of customized signatures of the agent
 * @property signature signature value
 * @property departmentId department id
 */
data class ZDCustomizedSignatures(
    @SerializedName("signature")
    var signature: String? = null,
    @SerializedName("departmentId")
    var departmentId: Long = 0,
)
