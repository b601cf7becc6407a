package com.zoho.desksdk.contacts

import com.google.gson.annotations.SerializedName

/**
 * Data holder class for Happiness index of  a contact
 * @property badPercentage [ZDContact] bad happiness percentage
 * @property goodPercentage [ZDContact] good happiness percentage
 * @property okPercentage [ZDContact] ok happiness percentage
 */
data class ZDContactsHappiness(
    @SerializedName("badPercentage")
    var badPercentage :Int = 0,
    @SerializedName("okPercentage")
    var okPercentage :Int = 0,
    @SerializedName("goodPercentage")
    var goodPercentage :Int = 0
)
