package com.zoho.desksdk

import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.departments.ZDDepartment
import com.zoho.desksdk.departments.ZDDepartmentList
import com.zoho.desksdk.respositorylayer.ZDRepository

import java.util.HashMap

/**
 * Each method forwards to the shared repository, and results arrive only through the callback.
 */
object ZDDepartmentAPIHandler {


    /**
     * Fetched once from ZDRepository.getInstance() on first access of this object.
     */
    private val repository = ZDRepository.getInstance()


    /**
     * <p>This method retrieves a department details.</p>
     *
     * @param callback        is of {@link ZDCallback<ZDDepartment>} type that gives department details
     * @param orgId           is a Long value which specifies organization Id
     * @param departmentId    is a Long value which specifies department id
     *
     */
    fun getDepartment(callback: ZDCallback<ZDDepartment>, orgId: Long, departmentId: Long) {

        // This call takes no optional parameters for department details.
        repository.getDepartment(callback, orgId, departmentId)

    }


    /**
     * <p>This method list all the departments of an organization.</p>
     *
     * @param callback       is of {@link ZDCallback<ZDDepartmentList>} type that gives departments list
     * @param orgId          is a Long value which specifies organization Id
     * @param optionalParam  is of HashMap<String, Any> specifies conditions like limit, fields etc..
     */


    fun listAllDepartments(callback: ZDCallback<ZDDepartmentList>, orgId: Long, optionalParam: HashMap<String, Any>?) {


        // A null optionalParam means no limit or field conditions are sent.
        repository.getDepartments(callback, orgId, optionalParam)


    }
}
