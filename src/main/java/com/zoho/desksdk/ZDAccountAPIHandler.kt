package com.zoho.desksdk

import com.zoho.desksdk.accounts.ZDAccountDetail
import com.zoho.desksdk.accounts.ZDAccountsList
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.respositorylayer.ZDRepository
import com.zoho.desksdk.tickets.ZDTicketsList

import java.util.HashMap

/**
 * Each method hands its arguments to the repository, and results come back only through the
 * callback. Nothing is returned directly.
 */
object ZDAccountAPIHandler {


    /**
     * Taken once from ZDRepository.getInstance() when this object is first accessed, so every
     * account call uses this one instance.
     */
    private val repository = ZDRepository.getInstance()


    /**
     * <p>This method creates an account based on the account name specified.</p>
     *
     * @param callback      is of {@link ZDCallback} type that gives account details
     * @param orgId         is a Long value which specifies organization Id
     * @param accountName   is a String value which specifies name of the account
     * @param optionalParam is HashMap<String,Any> which specifies optional fields
     */
    fun createAccount(callback: ZDCallback<ZDAccountDetail>, orgId: Long, accountName: String, optionalParam: HashMap<String, Any>?) {


        // accountName is passed on without any blank check, and a null optionalParam is forwarded
        // as is.
        repository.createAccount(callback, orgId, accountName, optionalParam)


    }



    /**
     * <p>This method gets the details of an account.</p>
     *
     * @param callback   is of {@link ZDCallback<ZDAccountDetail>} type that gives account details
     * @param orgId      is a Long value which specifies organization Id
     * @param accountId  is a Long value which specifies account id
     */

    fun getAccount(callback: ZDCallback<ZDAccountDetail>, orgId: Long, accountId: Long) {

        repository.getAccount(callback, orgId, accountId)
    }



    /**
     * <p>This method list all the tickets of an account.</p>
     *
     * @param callback        is of {@link ZDCallback< ZDTicketsList >} type that gives tickets list
     * @param orgId           is a Long value which specifies organization Id
     * @param accountId       is a Long value which specifies account id
     * @param optionalParams  is of HashMap<String, Any> specifies conditions like limit, fields etc..
     */
    fun getTicketsByAccount(callback: ZDCallback<ZDTicketsList>, orgId: Long, accountId: Long, optionalParams: HashMap<String, Any>?) {

        // optionalParams may be null, meaning no limit or field conditions are added here.
        repository.getTicketsByAccount(callback, orgId, accountId, optionalParams)
    }



    /**
     * <p>This method list all the accounts of an organization.</p>
     *
     * @param callback       is of {@link ZDCallback< ZDAccountsList >} type that gives accounts list
     * @param orgId          is a Long value which specifies organization Id
     * @param optionalParam  is of HashMap<String, Any> specifies conditions like limit, fields etc..
     */

    fun listAllAccounts(callback: ZDCallback<ZDAccountsList>, orgId: Long, optionalParam: HashMap<String, Any>?) {

        // Paging and field selection come only from optionalParam, and null is forwarded
        // unchanged.
        repository.getAccounts(callback, orgId, optionalParam)
    }


    /**
     * <p>This method updates the details of an account.</p>
     *
     * @param callback       is of {@link ZDCallback<ZDAccountDetail>} type that gives account details
     * @param orgId          is a Long value which specifies organization Id
     * @param accountId      is a Long value which specifies account id
     * @param optionalParam  is HashMap<String,Any> which specifies mandatory and other fields for update
     */

    fun updateAccount(callback: ZDCallback<ZDAccountDetail>, orgId: Long, accountId: Long, optionalParam: HashMap<String, Any>) {

        // optionalParam is non-null here, unlike the other methods, because it carries the
        // mandatory fields for the update.
        repository.updateAccount(callback, orgId, accountId, optionalParam)
    }


}
