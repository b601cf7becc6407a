package com.zoho.desksdk.contracts

import com.google.gson.annotations.SerializedName

/**
 * This class holds a list of contracts.
 */
data class ZDContractList(
        @SerializedName("data")
        var data: ArrayList<ZDContract>
)
