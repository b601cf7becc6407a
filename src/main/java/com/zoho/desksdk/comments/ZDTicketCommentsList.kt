/*
 * Gson wrapper for a response whose data array holds ticket comments.
 */
package com.zoho.desksdk.comments

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ZDTicketCommentsList(
    @SerializedName("data")
    var data: ArrayList<ZDTicketComment>
)
