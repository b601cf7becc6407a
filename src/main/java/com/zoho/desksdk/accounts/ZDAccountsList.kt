/*
 * Wraps the list of account summaries found under the JSON key data.
 */
package com.zoho.desksdk.accounts

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ZDAccountsList(
    @SerializedName("data")
    val data: ArrayList<ZDAccount>
)
