/*
 * Waits for an OAuth token and then requests the contact list, passing any optional filters as
 * fields. The outcome of that request goes to fetchCallback, while a failed token fetch goes to
 * callback.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.contacts.ZDContactsList
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

import java.util.HashMap

internal class ContactsFetcher  (
    private val callback: ZDCallback<ZDContactsList>,
    private val handler: ZDRemoteDataHandler,
    private val orgId : Long,
    private val filters: HashMap<String, Any>?,
    private val fetchCallback: ZDCallback<ZDContactsList>
    ): ZDSdkInterface {

    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        callback.onFailure(null, ZDBaseException(errorMessage, errorCode, errorMessage, null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val authHeader = "Zoho-oauthtoken $oAuthToken"
        val headers = HashMap<String, Any>()
        headers.addHeaderParams(authHeader, orgId)
        // Filters are copied into a fresh map, so the request never holds the caller's map object.
        // Null filters give an empty map, which requests contacts with no filters.
        val fields = HashMap<String, Any>()
        fields.putAll(filters ?: HashMap())
        handler.getNetworkInterface().getAllContacts(fields,headers).enqueue(fetchCallback)
    }

}
