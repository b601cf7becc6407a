package com.zoho.desksdk

import com.zoho.desksdk.agents.ZDAgentDetail
import com.zoho.desksdk.agents.ZDAgentList
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.respositorylayer.ZDRepository

import java.util.HashMap

/**
 * Each method forwards to the shared repository, and results arrive only through the callback.
 */
object ZDAgentAPIHandler {


    /**
     * Fetched once from ZDRepository.getInstance() on first access of this object.
     */
    private val repository = ZDRepository.getInstance()


    /**
     * <p>This method gets details of an agent.</p>
     *
     * @param callback           is of {@link ZDCallback<ZDAgentDetail>} type that gives agent details
     * @param orgId              is a Long value which specifies organization Id
     * @param agentId            is a Long value which specifies agent id
     * @param optionalParam      is HashMap<String,Any> which refers fileds of agent details
     */

    fun getAgent(callback: ZDCallback<ZDAgentDetail>, orgId: Long, agentId: Long, optionalParam: HashMap<String, Any>?) {

        // optionalParam may be null, which selects no extra agent fields.
        repository.getAgent(callback, orgId, agentId, optionalParam)
    }


    /**
     * <p>This method list all the agents of an organization.</p>
     *
     * @param callback       is of {@link ZDCallback< ZDAgentList >} type that gives agents list
     * @param orgId          is a Long value which specifies organization Id
     * @param optionalParam  is HashMap<String,Any> which refers fileds of agents list details
     */

    fun listAllAgents(callback: ZDCallback<ZDAgentList>, orgId: Long, optionalParam: HashMap<String, Any>?) {

        // A null optionalParam means no limit or field conditions are sent from here.
        repository.getAgents(callback, orgId, optionalParam)
    }

}
