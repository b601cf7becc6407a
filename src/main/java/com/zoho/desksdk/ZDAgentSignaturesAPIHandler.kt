package com.zoho.desksdk

import com.zoho.desksdk.agentsignature.ZDAgentSignature
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.respositorylayer.ZDRepository

import java.util.HashMap

/**
 * Each method forwards to this object's repository, and results arrive only through the callback.
 */
object ZDAgentSignaturesAPIHandler {


    /**
     * Built with the constructor rather than taken from ZDRepository.getInstance(), and declared
     * var, so it can be reassigned. Calls here go through this separate instance.
     */
    private var repository = ZDRepository()

    /**
     * <p>This method gets details of agent signature.</p>
     *
     * @param callback        is of {@link ZDCallback<ZDAgentSignature>} type that gives agent signature details
     * @param orgId           is a Long value which specifies organization Id
     * @param agentId         is a Long value which specifies agent id
     *
     */
    fun getSignaturesOfAgent(callback: ZDCallback<ZDAgentSignature>, orgId: Long, agentId: Long) {

        repository.getAgentSignature(callback, orgId, agentId)
    }


    /**
     * <p>This method updates customized signature of an agent.</p>
     *
     * @param callback        is of {@link ZDCallback<ZDAgentSignature>} type that gives agent signature details
     * @param orgId           is a Long value which specifies organization Id
     * @param agentId         is a Long value which specifies agent id
     * @param data            is HashMap<String,Any> which shows the customized fileds for update
     *
     */
    fun updateCustomizedSignaturesOfAgent(callback: ZDCallback<ZDAgentSignature>, orgId: Long, agentId: Long, data: HashMap<String, Any>) {

        // data is non-null and carries the customized signature fields. An empty map is still
        // forwarded.
        repository.updateCustomizedSignaturesOfAgent(callback, orgId, agentId, data)
    }


    /**
     * <p>This method updates of agent signature.</p>
     *
     * @param callback        is of {@link ZDCallback<ZDAgentSignature>} type that gives agent signature details
     * @param orgId           is a Long value which specifies organization Id
     * @param agentId         is a Long value which specifies agent id
     * @param data            is HashMap<String,Any> which shows the fileds for update
     *
     */
    fun updateSignaturesOfAgent(callback: ZDCallback<ZDAgentSignature>, orgId: Long, agentId: Long, data: HashMap<String, Any>) {

        // data is non-null and carries the signature fields to update.
        repository.updateSignaturesOfAgent(callback, orgId, agentId, data)
    }

}
