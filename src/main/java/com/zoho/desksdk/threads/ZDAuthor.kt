/*
 * Gson-mapped author with nullable email and photo URL, left open for subclasses.
 */
package com.zoho.desksdk.threads

import com.google.gson.annotations.SerializedName

open class ZDAuthor {

    @SerializedName("email")
    val email: String? = null

    @SerializedName("photoURL")
    val photoURL: String? = null

}
