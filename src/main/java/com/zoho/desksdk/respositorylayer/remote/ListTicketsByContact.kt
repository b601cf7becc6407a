/*
 * Lists the tickets raised by one contact once a token is available. setOAuthToken builds the
 * headers and a copy of the optional params, then enqueues getTicketsByContact with callback. If
 * the token fetch fails, onOAuthTokenFetchFailed reports to errorCallback and no request is made.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.tickets.ZDTicketsList
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

class ListTicketsByContact(
    private val errorCallback: ZDCallback<ZDTicketsList>,
    private val handler: ZDRemoteDataHandler,
    private val orgId: Long,
    private val params: HashMap<String, Any>?,
    private val contactId: Long,
    private val callback: ZDCallback<ZDTicketsList>,
) : ZDSdkInterface {
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        errorCallback.onFailure(
            null,
            ZDBaseException(
                message = errorMessage,
                statusCode = errorCode,
                errorMessage = errorMessage
            )
        )
    }

    override fun setOAuthToken(oAuthToken: String) {
        val auth = "Zoho-oauthtoken $oAuthToken"
        val headers: HashMap<String, Any> = HashMap()
        headers.addHeaderParams(auth, orgId)
        val param: HashMap<String, Any> = HashMap()
        param.putAll(params ?: HashMap())
        // getTicketsByContact takes the contact id as text, so contactId is converted to its
        // decimal string; for example, 42L becomes "42".
        handler.getNetworkInterface()
            .getTicketsByContact(contactId.toString(), param, headers)
            .enqueue(callback)
    }
}
