package com.zoho.desksdk

import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.organizations.ZDOrganization
import com.zoho.desksdk.organizations.ZDOrganizationList
import com.zoho.desksdk.respositorylayer.ZDRepository

object ZDOrganizationAPIHandler {


    /**
     * Fetched once from ZDRepository.getInstance() on first access of this object.
     */
    private val repository = ZDRepository.getInstance()

    /**
     * <p>This method list all the organizations available for a portal.</p>
     *
     * @param callback is of {@link ZDCallback<ZDOrganizationList>} type that gives organizations list
     *
     */


    fun getAllOrganizations(callback: ZDCallback<ZDOrganizationList>) {


        // This is the only call here without an orgId, since it lists organizations before one is
        // chosen.
        repository.getOrganizations(callback)

    }


    /**
     * <p>This method retrieves details of an organization.</p>
     *
     * @param callback   is of {@link ZDCallback<ZDOrganization>} type that gives organization details
     * @param orgId      is a Long value which specifies organization Id
     *
     */


    fun getOrganization(callback: ZDCallback<ZDOrganization>, orgId: Long) {

        // Results arrive only through the callback, and nothing is returned directly.
        repository.getOrganization(callback, orgId)
    }


}
