package com.zoho.desksdk

import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.layouts.ZDLayoutDetails
import com.zoho.desksdk.layouts.ZDLayoutList
import com.zoho.desksdk.respositorylayer.ZDRepository

import java.util.HashMap

/**
 * Each method forwards to this object's repository, and results arrive only through the callback.
 */
object ZDLayoutsAPIHandler {


    /**
     * Built with the constructor rather than taken from ZDRepository.getInstance(), and declared
     * var. Layout calls use this separate instance.
     */
    private var repository = ZDRepository()


    /**
     * <p>This method gets details of form.</p>
     *
     * @param callback             is of {@link ZDCallback<ZDLayoutDetails>} type that gives form details
     * @param orgId                is a Long value which specifies organization Id
     * @param layoutId             is a Long value which specifies form id
     * @param module               is a String value which specifies form module
     * @param optionalParam        is HashMap<String,Any> which specifies fileds of form
     */


    fun getMyForm(callback: ZDCallback<ZDLayoutDetails>, orgId: Long, layoutId:Long?, module: String?, optionalParam: HashMap<String, Any>?) {

        // layoutId and module are both nullable and are forwarded unchanged, with no check here
        // that either is set.
        repository.getLayoutDetails(callback, orgId, layoutId, module, optionalParam)
    }




    /**
     * <p>This method list forms.</p>
     *
     * @param callback             is of {@link ZDCallback<ZDLayoutList>} type that gives forms list details
     * @param orgId                is a Long value which specifies organization Id
     * @param moduleName           is a String value which specifies form module
     * @param optionalParams       is HashMap<String,Any> which specifies fileds of form
     */

    fun getLayouts(callback: ZDCallback<ZDLayoutList>, orgId: Long, moduleName: String, optionalParams: HashMap<String, Any>?) {

        // moduleName is required here, unlike module in getMyForm.
        repository.getLayouts(callback, orgId, moduleName, optionalParams)
    }



}
