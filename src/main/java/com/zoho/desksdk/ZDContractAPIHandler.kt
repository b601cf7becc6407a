package com.zoho.desksdk

import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.contracts.ZDContractDetail
import com.zoho.desksdk.contracts.ZDContractList
import com.zoho.desksdk.respositorylayer.ZDRepository

import java.util.HashMap

/**
 * Each method forwards to the shared repository, and results arrive only through the callback.
 */
object ZDContractAPIHandler {

    /**
     * Fetched once from ZDRepository.getInstance() on first access of this object.
     */
    private val repository = ZDRepository.getInstance()



    /**
     * <p>This method retrieves a contract details.</p>
     *
     * @param callback     is of {@link ZDCallback<ZDContractDetail>} type that gives contract details
     * @param orgId        is a Long value which specifies organization Id
     * @param contractId   is a Long value which specifies contract id
     *
     */

    fun getContract(callback: ZDCallback<ZDContractDetail>, orgId: Long, contractId: Long) {

        // This call takes no optional parameters, so field selection is not possible here.
        repository.getContract(callback, orgId, contractId)

    }


    /**
     * <p>This method list all the contracts of an organization.</p>
     *
     * @param callback       is of {@link ZDCallback<ZDContractList>} type that gives contracts list
     * @param orgId          is a Long value which specifies organization Id
     * @param optionalParam  is HashMap<String,Any> which refers fileds of conatrcts list details
     *
     */

    fun listAllContracts(callback: ZDCallback<ZDContractList>, orgId: Long, optionalParam: HashMap<String, Any>?) {


        // A null optionalParam means no limit or field conditions are sent.
        repository.getContracts(callback, orgId, optionalParam)
    }
}
