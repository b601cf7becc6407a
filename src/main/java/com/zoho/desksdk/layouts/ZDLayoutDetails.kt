/*
 * Adds a layout's sections to the summary fields inherited from ZDLayouts.
 */
package com.zoho.desksdk.layouts

import com.google.gson.annotations.SerializedName

class ZDLayoutDetails: ZDLayouts() {

    @SerializedName("sections")
    var sections : ArrayList<ZDTicketsSections> = ArrayList()

}
