/*
 * Moves a ticket to another department once an OAuth token is available. setOAuthToken builds the
 * auth headers from the token and orgId, puts departmentId into a fresh body, and enqueues the
 * move call with responseCallback. A failed token fetch goes to callback instead and no request is
 * sent, so errors and results can reach different listeners.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addDepartment
import com.zoho.desksdk.utils.addHeaderParams

internal class MoveTicketTokenCallback(private val callback: ZDCallback<Void>, private val remoteDataHandler: ZDRemoteDataHandler,
                                       private val orgId : Long , private val departmentId: String , private val ticketId:Long,private val responseCallback:ZDCallback<Void>): ZDSdkInterface {

    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        // No response exists at this point, hence the null first argument; the error message fills
        // both text slots of the exception.
        callback.onFailure(null,ZDBaseException(errorMessage,errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val headerParams: HashMap<String, Any> = HashMap()
        headerParams.addHeaderParams("Zoho-oauthtoken $oAuthToken", orgId)

        val body:HashMap<String,Any> = HashMap()
        body.addDepartment(departmentId)

        // The path id is sent as its decimal string, so ticketId 42 becomes "42".
        remoteDataHandler.getNetworkInterface().moveTicket(ticketId.toString(),body,headerParams).enqueue(responseCallback)

    }
}
