/*
 * Fetches one contract by contractId after a token is supplied. setOAuthToken builds headers from
 * the token and orgId, then enqueues getContract, whose outcome goes to responseCallback. A
 * token-fetch failure goes only to failureCallback, as a ZDBaseException carrying the given
 * message and code.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.zoho.desksdk.contracts.ZDContractDetail
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.utils.addHeaderParams

class ContractRequest(private val failureCallback: ZDCallback<ZDContractDetail>,
                      private val handler: ZDRemoteDataHandler, private val orgId: Long,
                      private val contractId: Long,
                      private val responseCallback: ZDCallback<ZDContractDetail>):ZDSdkInterface {
    override fun onOAuthTokenFetchFailed(errorMessage: String, errorCode: Int) {
        failureCallback.onFailure(null, ZDBaseException(errorMessage, errorCode,errorMessage,null))
    }

    override fun setOAuthToken(oAuthToken: String) {
        val authorization = "Zoho-oauthtoken $oAuthToken"
        val headers = HashMap<String, Any>()
        headers.addHeaderParams(authorization, orgId)

        val zdni = handler.getNetworkInterface()
        // Only the path id and the headers are sent, because this request builds no query map.
        zdni.getContract(contractId,headers).enqueue(responseCallback)
    }
}
