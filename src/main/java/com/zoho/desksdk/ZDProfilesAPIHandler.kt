package com.zoho.desksdk

import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.profile.ZDProfileList
import com.zoho.desksdk.respositorylayer.ZDRepository

import java.util.HashMap

object ZDProfilesAPIHandler {


    /**
     * Fetched once from ZDRepository.getInstance() on first access of this object.
     */
    private val repository = ZDRepository.getInstance()

    /**
     * <p>This method List agents available in the organization with their profile Id.</p>
     *
     * @param callback           is of {@link ZDCallback<ZDProfileList>} type that gives profiles list
     * @param orgId              is a Long value which specifies organization Id
     * @param optionalParams     is HashMap<String,Any> which refers fileds of profiles list
     */

    fun getProfileList(callback: ZDCallback<ZDProfileList>, orgId: Long, optionalParams: HashMap<String, Any>?) {


        // A null optionalParams is forwarded unchanged, and results arrive only through the
        // callback.
        repository.getProfiles(callback, orgId, optionalParams)

    }



}
