package com.zoho.desksdk.contacts

import com.google.gson.annotations.SerializedName

/**
 * Data holder class for holding CRM Contact details
 * @property id Id of the related contact in CRM
 * @property type Type of the related contact in CRM
 */
data class ZDZohoCRMContacts(
    @SerializedName("id")
    var id: Long = 0,
    @SerializedName("type")
    var type: String = ""
)
