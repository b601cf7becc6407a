/*
 * Holds one department mapped from JSON by Gson, one property per key; the no-argument constructor
 * keeps these defaults for absent keys.
 */
package com.zoho.desksdk.departments

import com.google.gson.annotations.SerializedName

class ZDDepartment {

    @SerializedName("hasLogo")
    var hasLogo: Boolean = false

    @SerializedName("isDefault")
    var isDefault: Boolean = false

    @SerializedName("isEnabled")
    var isEnabled: Boolean = false

    @SerializedName("isVisibleInCustomerPortal")
    var isVisibleInCustomerPortal: Boolean = false

    @SerializedName("id")
    var id: String = ""

    @SerializedName("nameInCustomerPortal")
    var nameInCustomerPortal: String? = ""

    @SerializedName("creatorId")
    var creatorId: String = ""

    @SerializedName("description")
    var description: String? = ""

    /**
     * Agent ids are numbers, while id and creatorId are kept as strings.
     */
    @SerializedName("associatedAgentIds")
    var associatedAgentIds: ArrayList<Long> = ArrayList()

    @SerializedName("name")
    var name: String? = ""

}
