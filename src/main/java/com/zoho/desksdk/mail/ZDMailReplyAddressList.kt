/*
 * Wraps a JSON response whose "data" array holds the reply addresses.
 */
package com.zoho.desksdk.mail

import com.google.gson.annotations.SerializedName

data class ZDMailReplyAddressList(
    @SerializedName("data")
    val data: ArrayList<ZDMailReplyAddress>
)
