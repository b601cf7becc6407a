/*
 * Routes task operations to the shared repository instance: create, list, fetch by id, update, and
 * list by ticket. Each method returns nothing and reports its result only through the callback it
 * was given.
 */
package com.zoho.desksdk

import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.respositorylayer.ZDRepository
import com.zoho.desksdk.tasks.ZDTaskList
import com.zoho.desksdk.tasks.ZDTasksDetail

import java.util.HashMap

object ZDTaskAPIHandler {
    private val repository = ZDRepository.getInstance()

    /**
     * departmentId is a String here while the other ids are Long. subject is the only other
     * required field, and anything else goes in optionalParams.
     */
    fun createTask(callback: ZDCallback<ZDTasksDetail>, orgId: Long, departmentId:String, subject:String, optionalParams: HashMap<String, Any>?){
        repository.createTask(callback, orgId, departmentId, subject, optionalParams)
    }

    /**
     * Maps to the repository's getTasks, as the names differ.
     */
    fun listAllTasks(callback: ZDCallback<ZDTaskList>, orgId: Long, optionalParams: HashMap<String, Any>?){
        repository.getTasks(callback, orgId, optionalParams)
    }
    fun getTask(callback: ZDCallback<ZDTasksDetail>, orgId:Long, taskId:Long, optionalParams: HashMap<String, Any>?){
        repository.getTaskDetail(callback, orgId, taskId, optionalParams)
    }
    fun updateTask(callback: ZDCallback<ZDTasksDetail>, orgId: Long, taskId: Long, optionalParams: HashMap<String, Any>?){
        repository.updateTask(callback, orgId, taskId, optionalParams)
    }

    /**
     * Lists tasks tied to one ticket, using the same ZDTaskList result type as listAllTasks.
     */
    fun getTasksByTicket(callback: ZDCallback<ZDTaskList>, orgId:Long, ticketId:Long, optionalParams: HashMap<String, Any>?){
        repository.getTasksByTicket(callback ,orgId, ticketId,optionalParams)
    }

}
