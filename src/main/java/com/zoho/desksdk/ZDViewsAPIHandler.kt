package com.zoho.desksdk

import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.respositorylayer.ZDRepository
import com.zoho.desksdk.views.ZDViewsList

object ZDViewsAPIHandler {

    private val repository = ZDRepository.getInstance()


    /**
     * Get the list of views.
     *
     * @param [callback] refers to ZDCallback
     * @param [orgId] refers to organization Id.
     * @param [department] refers to the department.
     * @param [module] refers to the module.
     */
    fun listAllView(
        callback: ZDCallback<ZDViewsList>,
        orgId:Long,
        department: String,
        module: String
    ) {

        // Department and module are plain strings, checked nowhere in this handler. Accepted
        // values are whatever the repository call expects.
        repository.getViews(
            callback,
            orgId,
            department, module
        )
    }


}
