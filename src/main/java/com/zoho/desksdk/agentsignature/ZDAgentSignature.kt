package com.zoho.desksdk.agentsignature

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Data class to hold the details of agent signature
 * @property customizedSignatures arrayList of [ZDCustomizedSignatures]
 * @property agentId id of the agent
 * @property defaultSignature default signature of the agent
 * @property isActive signature is active for agent or not
 */
data class ZDAgentSignature(
    @SerializedName("customizedSignatures")
    var customizedSignatures: ArrayList<ZDCustomizedSignatures> = arrayListOf(),
    @SerializedName("agentId")
    var agentId: Long = 0,
    @SerializedName("defaultSignature")
    var defaultSignature: String? = null,
    @SerializedName("isActive")
    var isActive: Boolean = false
)
