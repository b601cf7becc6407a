/*
 * Gson-mapped base type for one search hit, holding its module name.
 */
package com.zoho.desksdk.search

import com.google.gson.annotations.SerializedName

open class ZDSearch {
    @SerializedName("module")
    var module: String = ""
}
