/*
 * Creates a ticket for contactId once an OAuth token arrives. The body carries department,
 * contactId, subject and any extra fields, and it is sent with header params built from the token
 * and orgId. A failed token fetch reaches failureCallback instead, and no request is made.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.tickets.ZDTicketDetail
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addDepartment
import com.zoho.desksdk.utils.addHeaderParams

/**
 * Creates a ticket for contactId once a token arrives.
 */
internal class TicketCreator(private val failureCallback: ZDCallback<ZDTicketDetail>, private val handler: ZDRemoteDataHandler, private val orgId: Long, private val department: String, private val contactId: Long, private val subject : String,   private val extra: HashMap<String, Any>?,  private val callback: ZDCallback<ZDTicketDetail>) : ZDSdkInterface {


    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        failureCallback.onFailure(null, ZDBaseException(errorMessage, errorCode, errorMessage, null))
    }

    override fun setOAuthToken(oAuthToken: String) {

        val token = "Zoho-oauthtoken $oAuthToken"
        val params = HashMap<String, Any>()
        params.addHeaderParams(token, orgId)

        val bodyParams = HashMap<String, Any>()
        bodyParams.addDepartment(department)
        bodyParams["contactId"] = contactId
        bodyParams["subject"] = subject
        // extra goes in last and can override contactId or subject. For example, contactId 5 with
        // extra {"contactId": 9} sends 9. A null extra leaves the body as it is.
        bodyParams.putAll(extra?:HashMap())

        handler.getNetworkInterface()
            .createTicket(bodyParams, params)
            .enqueue(callback)



    }
}
