package com.zoho.desksdk

import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.contacts.ZDContactDetail
import com.zoho.desksdk.contacts.ZDContactsList
import com.zoho.desksdk.respositorylayer.ZDRepository
import com.zoho.desksdk.tickets.ZDTicketsList

import java.util.HashMap

/**
 * Each method forwards to the shared repository, and results arrive only through the callback.
 */
object ZDContactAPIHandler {

    /**
     * Fetched once from ZDRepository.getInstance() on first access of this object.
     */
    private val repository = ZDRepository.getInstance()

    /**
     * <p>This method creates a contact from the given lastname.</p>
     *
     * @param callback          is of {@link ZDCallback< ZDContactDetail>} type that gives contact details
     * @param orgId             is a Long value which specifies organization Id
     * @param lastName          is String which specifies the last name of the contact for creation
     * @param optionalParams    is HashMap<String,Any> which shows the fileds for contact creation
     *
     */

    fun createContact(callback: ZDCallback<ZDContactDetail>, orgId: Long, lastName: String, optionalParams: HashMap<String, Any>?) {



        // lastName is the only required field, and other contact fields go in optionalParams,
        // which may be null.
        repository.createContact(callback, orgId, lastName, optionalParams)
    }


    /**
     * <p>This method Lists the contacts of an organization.</p>
     *
     * @param callback        is of {@link ZDCallback<ZDContactsList>} type that gives contacts list
     * @param orgId           is a Long value which specifies organization Id
     * @param optionalParams  is of HashMap<String, Any> type which has other optional details like contact fields, limit etc..
     */


    fun getAllContacts(callback: ZDCallback<ZDContactsList>, orgId: Long, optionalParams: HashMap<String, Any>?) {


        // A null optionalParams means no field list or limit is sent from here.
        repository.getContacts(callback, orgId, optionalParams)
    }


    /**
     * Fetches one contact by contactId. optionalParams may be null and is forwarded unchanged.
     */
    fun getContact(callback: ZDCallback<ZDContactDetail>, orgId: Long, contactId: Long, optionalParams: HashMap<String, Any>?) {

        repository.getContact(callback, orgId, contactId, optionalParams)
    }


    /**
     * <p>This method list tickets of the specific contact.</p>
     *
     * @param callback          is of {@link ZDCallback<ZDTicketsList>} type that gives tickets list of the contact
     * @param orgId             is a Long value which specifies organization Id
     * @param contactId         is a Long value which specifies Contact id
     * @param optionalParams    is of HashMap<String, Any> type which has other optional details like contact limit, from etc..
     */


    fun getTicketsByContact(callback: ZDCallback<ZDTicketsList>, orgId: Long, contactId: Long, optionalParams: HashMap<String, Any>?) {

        // optionalParams may hold paging values such as limit and from, and null is forwarded as
        // is.
        repository.getContactTickets(callback, orgId, contactId, optionalParams)
    }




    /**
     * <p>This method updates the specified contact.</p>
     *
     * @param callback          is of {@link ZDCallback< ZDContactDetail>} type that gives contact details
     * @param orgId             is a Long value which specifies organization Id
     * @param contactId         is a Long value which specifies Contact id
     * @param optionalParams    is HashMap<String,Any> which shows the fileds for contact update
     *
     */


    fun updateContact(callback: ZDCallback<ZDContactDetail>, orgId: Long, contactId: Long, optionalParams: HashMap<String, Any>?) {

        // optionalParams is nullable here, so an update call can be made with no fields to change.
        repository.updateContact(callback, orgId, contactId, optionalParams)

    }


}
