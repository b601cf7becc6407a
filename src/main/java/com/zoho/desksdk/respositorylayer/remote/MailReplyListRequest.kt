/*
 * Fetches the mail reply address list once an OAuth token is supplied. It combines getFeatureFlags
 * with optional caller params in a new query map. The result of getMailReplyList goes to
 * responseCallback. A failed token fetch goes to failureCallback as a ZDBaseException, and no
 * request is made.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.mail.ZDMailReplyAddressList
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams
import com.zoho.desksdk.utils.getFeatureFlags

class MailReplyListRequest(private val failureCallback: ZDCallback<ZDMailReplyAddressList>,
                           private val handler: ZDRemoteDataHandler, private val orgId: Long,
                           private val extraParams: HashMap<String, Any>?,
                            private val responseCallback: ZDCallback<ZDMailReplyAddressList>):ZDSdkInterface {
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        failureCallback.onFailure(
            null,
            ZDBaseException(errorMessage, errorCode, errorMessage, null)
        )
    }

    override fun setOAuthToken(oAuthToken: String) {
        val authorization = "Zoho-oauthtoken $oAuthToken"
        val headers = HashMap<String, Any>()
        headers.addHeaderParams(authorization, orgId)

        val paramMap = HashMap<String, Any>()
        // getFeatureFlags runs before extraParams is merged, so any extraParams key replaces an
        // entry under the same key that getFeatureFlags left in paramMap. TicketsRequest uses the
        // opposite order.
        paramMap.getFeatureFlags(headers)
        paramMap.putAll(extraParams ?: HashMap())

        handler.getNetworkInterface().getMailReplyList(paramMap, headers).enqueue(responseCallback)
    }
}
