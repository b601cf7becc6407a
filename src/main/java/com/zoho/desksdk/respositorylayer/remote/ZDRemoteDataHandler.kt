/*
 * Forwards each remote Desk operation through one pattern. Every operation method first calls
 * checkNetwork. If that passes, it builds a request object holding the caller's callback, this
 * handler and the operation's ids and options, and hands that object to
 * ZDeskSdk.instance.getAuthToken. If it fails, the callback's onFailure gets a NO_NETWORK
 * ZDBaseException at once. The only state held here is networkInterface, which
 * resetNetworkInterface can replace. The companion object exposes one lazily created shared
 * handler.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.google.gson.JsonObject
import com.zoho.desksdk.ERRORS
import com.zoho.desksdk.ZDSdkInterface
import com.zoho.desksdk.ZDeskSdk
import com.zoho.desksdk.accounts.ZDAccountDetail
import com.zoho.desksdk.accounts.ZDAccountsList
import com.zoho.desksdk.agents.ZDAgentDetail
import com.zoho.desksdk.agents.ZDAgentList
import com.zoho.desksdk.agentsignature.ZDAgentSignature
import com.zoho.desksdk.attachments.ZDAttachment
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.comments.ZDTicketComment
import com.zoho.desksdk.comments.ZDTicketCommentsList
import com.zoho.desksdk.contacts.ZDContactDetail
import com.zoho.desksdk.contacts.ZDContactsList
import com.zoho.desksdk.contracts.ZDContractDetail
import com.zoho.desksdk.contracts.ZDContractList
import com.zoho.desksdk.departments.ZDDepartment
import com.zoho.desksdk.departments.ZDDepartmentList
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.layouts.ZDLayoutDetails
import com.zoho.desksdk.layouts.ZDLayoutList
import com.zoho.desksdk.mail.ZDMailReplyAddressList
import com.zoho.desksdk.organizations.ZDOrganization
import com.zoho.desksdk.organizations.ZDOrganizationList
import com.zoho.desksdk.profile.ZDIAMProfiles
import com.zoho.desksdk.profile.ZDProfileList
import com.zoho.desksdk.search.ZDSearchAccountsList
import com.zoho.desksdk.search.ZDSearchContactsList
import com.zoho.desksdk.search.ZDSearchTasksList
import com.zoho.desksdk.search.ZDSearchTicketsList
import com.zoho.desksdk.tasks.ZDTaskList
import com.zoho.desksdk.tasks.ZDTasksDetail
import com.zoho.desksdk.threads.ZDThreadDetail
import com.zoho.desksdk.threads.ZDThreadList
import com.zoho.desksdk.ticketcount.ZDTicketCount
import com.zoho.desksdk.tickets.ZDAttachmentsList
import com.zoho.desksdk.tickets.ZDResolution
import com.zoho.desksdk.tickets.ZDTicketDetail
import com.zoho.desksdk.tickets.ZDTicketTimeEntry
import com.zoho.desksdk.tickets.ZDTicketTimeEntryList
import com.zoho.desksdk.tickets.ZDTicketsList
import com.zoho.desksdk.utils.checkNetwork
import com.zoho.desksdk.views.ZDViewsList
import com.zoho.desksdk.NO_NETWORK

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import okhttp3.ResponseBody

class ZDRemoteDataHandler {
    /**
     * Created when the handler is constructed. Because it is a var, resetNetworkInterface can swap
     * in a fresh service from ZDNetworkInterface.ServiceProvider.createService, and later reads
     * through getNetworkInterface see the replacement.
     */
    private var networkInterface= ZDNetworkInterface.ServiceProvider.createService()

    /**
     * Returns whatever interface is current when called, not a copy taken at construction. A
     * caller that stores the result keeps the old service after resetNetworkInterface runs. The
     * request builders below receive this handler rather than the interface itself.
     */
    fun getNetworkInterface() = networkInterface

    /**
     * Replaces the shared service with a newly created one. Nothing in this class rebuilds
     * requests already handed to getAuthToken. Only code that reads getNetworkInterface after this
     * call gets the new instance.
     */
    fun resetNetworkInterface(){
        networkInterface = ZDNetworkInterface.ServiceProvider.createService()
    }

    /**
     * Needs no org id, so OrganizationsListRequest receives only the callback, this handler and
     * the callback again. The same object fills the first and last builder slots here, as it does
     * in every request built in this class.
     */
    fun getOrganizations(callback: ZDCallback<ZDOrganizationList>){
        // checkNetwork is read once per call. A connection that drops between this check and the
        // actual request is not caught by this branch.
        if (checkNetwork())
            // With no braces, the if covers only this one statement, and the else below pairs with
            // it. Adding a second statement here without braces would leave the else dangling, and
            // the class would no longer compile.
            ZDeskSdk.instance.getAuthToken(OrganizationsListRequest(callback, this, callback))
        else {
            // Offline path. onFailure runs synchronously on the caller's thread before this method
            // returns. It gets a null first argument and a ZDBaseException with NO_NETWORK in the
            // first and third positions and ERRORS.NETWORK_ERROR.index as the code. No request
            // object is created and getAuthToken is never reached, so the callback sees exactly
            // one outcome from this branch.
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * Fetches a single organization. orgId is forwarded unchanged, with no check that it is
     * positive or nonzero.
     */
    fun getOrganization(callback: ZDCallback<ZDOrganization>, orgId: Long){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(OrganizationRequest(callback, this, orgId, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * orgId and departmentId go into DepartmentRequest in the signature's order. Both are Longs,
     * so swapped arguments would still compile.
     */
    fun getDepartment(callback: ZDCallback<ZDDepartment>, orgId: Long, departmentId: Long){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(DepartmentRequest(callback, this, orgId, departmentId, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * The id parameter sits between orgId and attachmentId and is forwarded in that position to
     * AccountAttachmentDeleter. The Void type argument means there is no result value to deliver
     * on success.
     */
    fun deleteAccountAttachment(callback: ZDCallback<Void>, orgId: Long, id: Long,attachmentId:Long){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(AccountAttachmentDeleter(callback, this, orgId, id,attachmentId, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * Four Long ids in sequence. The request receives orgId, ticketId, threadId, attachmentId in the
     * signature's order, and a swap would not be caught by the compiler.
     */
    fun deleteThreadAttachment(callback: ZDCallback<Void>, orgId: Long, ticketId: Long,threadId:Long,attachmentId:Long){
        if (checkNetwork())
            // The four ids are forwarded with no range or zero check; a bad id only shows up
            // through the request's own result.
            ZDeskSdk.instance.getAuthToken(ThreadAttachmentDeleter(callback, this, orgId, ticketId,threadId,attachmentId, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * id and commentId are adjacent Longs in the request, so their relative order must match the
     * signature; the compiler cannot tell them apart.
     */
    fun updateTicketComment(callback: ZDCallback<ZDTicketComment>, orgId: Long, id: Long,commentId:Long,comment:String,attachmentIds:ArrayList<Long>?){
        if (checkNetwork())
            // The request takes comment and attachmentIds before id and commentId, which differs from
            // this method's parameter order. attachmentIds may be null and is forwarded as given.
            ZDeskSdk.instance.getAuthToken(UpdateTicketCommentAuth(callback, this, orgId,comment,attachmentIds, id,commentId, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * ThreadAuthCallback receives data before ticketId and threadId, while the signature puts data
     * last. data may be null. ticketId and threadId stay in signature order.
     */
    fun getThread(callback: ZDCallback<ZDThreadDetail>, orgId: Long,ticketId:Long,threadId:Long, data:HashMap<String,Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(ThreadAuthCallback(callback, this, orgId, data,ticketId,  threadId, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * The File is passed as given. This method does not check that it exists or can be read before
     * the request is built.
     */
    fun createContactAttachment(callback: ZDCallback<ZDAttachment>, orgId: Long, contactId:Long,file:File){
        if (checkNetwork())
            // file comes before contactId in the request constructor.
            ZDeskSdk.instance.getAuthToken(ContactAttachmentUploader(callback, this, orgId, file,contactId,callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * departmentId is a String while ticketId is a Long. The builder takes departmentId first, and
     * a swapped pair would fail to compile because the types differ.
     */
    fun moveTicketToDepartment(callback: ZDCallback<Void>, orgId: Long, ticketId: Long, departmentId: String){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(MoveTicketTokenCallback(callback, this, orgId,departmentId, ticketId,  callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * SendEmailReplyTokenCallback takes content, data, from, to and then ticketId. from and to are
     * adjacent Strings, so exchanging them still compiles; they keep their signature order. data
     * may be null.
     */
    fun sendReply(callback: ZDCallback<ZDThreadDetail>, orgId: Long, ticketId: Long,from:String,to:String,content:String,data:HashMap<String,Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(SendEmailReplyTokenCallback(callback, this, orgId, content,data,from,to, ticketId,  callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * data and requestChargeType both move ahead of ticketId in AddTicketTimeEntryAuth.
     * requestChargeType is a required String, while data may be null.
     */
    fun addTimeEntry(callback: ZDCallback<ZDTicketTimeEntry>, orgId: Long, ticketId: Long,requestChargeType:String,data:HashMap<String,Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(AddTicketTimeEntryAuth(callback, this, orgId, data,requestChargeType ,ticketId,  callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * The target ticketId goes last in MergeTwoTickets, after the ids to merge and data. Example:
     * merging tickets 11 and 12 into 10 is mergeTickets(cb, org, 10, arrayListOf(11L, 12L), null).
     * That call builds MergeTwoTickets(cb, this, org, [11, 12], null, 10, cb). An empty merge list
     * is forwarded without a check.
     */
    fun mergeTickets(callback: ZDCallback<ZDTicketDetail>, orgId: Long, ticketId: Long,ticketIdsToBeMerged:ArrayList<Long> ,data:HashMap<String,Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(MergeTwoTickets(callback, this, orgId, ticketIdsToBeMerged,data,ticketId,  callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }


    /**
     * agentId precedes optionalParams here, matching the signature. Compare getThreads and the
     * other listers, where the map comes before the id.
     */
    fun getAgent(callback: ZDCallback<ZDAgentDetail>, orgId: Long, agentId: Long,optionalParams:HashMap<String, Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(AgentFetcher(callback, this, orgId, agentId,optionalParams, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }


    /**
     * isPublic is a required Boolean with no default. It is forwarded as is, and this method never
     * interprets it.
     */
    fun createAttachment(callback: ZDCallback<ZDAttachment>, orgId: Long,ticketId:Long, isPublic:Boolean,file : File){
        if (checkNetwork())
            // isPublic and file both precede ticketId in the request.
            ZDeskSdk.instance.getAuthToken(CreateAttachmentAuth(callback, this, orgId,isPublic ,file , ticketId,  callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }


    /**
     * Differs from updateTicketComment by taking an isPublic flag and no commentId. Both deliver a
     * ZDTicketComment through the callback.
     */
    fun addCommentWithVisibility(callback: ZDCallback<ZDTicketComment>, orgId: Long, id: Long,isPublic:Boolean,comment:String,attachmentIds:ArrayList<Long>?){
        if (checkNetwork())
            // isPublic, comment and attachmentIds all precede id in the request. attachmentIds may be
            // null.
            ZDeskSdk.instance.getAuthToken(TicketCommentCreator(callback, this, orgId,isPublic,comment,attachmentIds, id, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * Ticket Attachment functions
     */

    fun uploadFile(callback: ZDCallback<ZDAttachment>, orgId: Long, file:File){
        if (checkNetwork())
            // Takes no owning record id, only orgId and the file. createAttachment and the
            // per-record uploaders, by contrast, tie the file to a ticket, contact, task or
            // account.
            ZDeskSdk.instance.getAuthToken(UploadFileAuth(callback, this, orgId,file, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * Ticket's Layout details
     */
    fun getLayoutDetails(callback: ZDCallback<ZDLayoutDetails>, orgId: Long,layoutId:Long?,module:String?,data: HashMap<String, Any>?){
        if (checkNetwork())
            // layoutId and module are both nullable and forwarded unchanged. This method does not
            // require either to be set, nor does it reject both being null.
            ZDeskSdk.instance.getAuthToken(MyFormRequest(callback, this, orgId,layoutId,module ,data , callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * Ticket Creation
     */

    fun createTicket(callback: ZDCallback<ZDTicketDetail>, orgId: Long, departmentId : String, contactId: Long,subject : String, data: HashMap<String, Any>?){
        if (checkNetwork())
            // departmentId is a String while contactId is a Long. subject and the nullable data
            // follow in signature order.
            ZDeskSdk.instance.getAuthToken(TicketCreator(callback, this, orgId,departmentId,contactId ,subject , data,callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * Get all view data
     */
    fun getViews(callback: ZDCallback<ZDViewsList>, orgId: Long, department: String,module :String){
        if (checkNetwork())
            // department and module are adjacent Strings, so a swapped call still compiles. They
            // go into ListViews in signature order.
            ZDeskSdk.instance.getAuthToken(ListViews(callback, this,orgId, department,module   ,callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * SearchAcrossEntitiesTokenCallback receives the trailing values reversed: data, then
     * moduleName, then searchString. moduleName may be null; searchString may not. The result is a
     * raw JsonObject rather than a typed list like searchTickets returns.
     */
    fun searchRecords(callback: ZDCallback<JsonObject>, orgId: Long, searchString :String, moduleName: String?, data : HashMap<String, Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(SearchAcrossEntitiesTokenCallback(callback, this, orgId, data, moduleName, searchString, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }


    /**
     * accountName is the only required field. Everything else travels in optionalParams, which may
     * be null.
     */
    fun createAccount(callback: ZDCallback<ZDAccountDetail>, orgId: Long, accountName: String,optionalParams:HashMap<String, Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(CreateAccountAuth(callback, this, orgId, accountName,optionalParams, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * The nullable data map is the only input besides orgId, placed before the second callback
     * reference.
     */
    fun getDepartments(callback: ZDCallback<ZDDepartmentList>, orgId: Long,data:HashMap<String, Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(ListDepartments(callback, this, orgId, data, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * Ticket Marking spam
     */

    fun markTicketAsSpam(callback: ZDCallback<Void>, orgId: Long,spam:Boolean,ticketIds:List<Long>){
        if (checkNetwork())
            // MarkTicketAsSpam takes ticketIds before spam, the reverse of the signature.
            // ticketIds is a read-only List, unlike the ArrayList parameters elsewhere in this
            // class. An empty list is forwarded without a check.
            ZDeskSdk.instance.getAuthToken(MarkTicketAsSpam(callback, this,   orgId, ticketIds, spam, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }


    /**
     * Keyed by emailId, with no orgId. The result is an okhttp3 ResponseBody, which keeps its
     * underlying stream open until closed.
     */
    fun downloadProfilePicture(callback: ZDCallback<ResponseBody>, emailId: String){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(ProfilePhotoFetcher(callback, this, emailId, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * Takes nothing but the callback, so ProfileInfoRequest is built with the callback in both
     * slots and this handler between them.
     */
    fun getIamProfiles(callback: ZDCallback<ZDIAMProfiles>){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(ProfileInfoRequest(callback, this, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * orgId and id are both Longs, forwarded in signature order.
     */
    fun getAccount(callback: ZDCallback<ZDAccountDetail>, orgId: Long,id: Long){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(AccountFetcher(callback, this, orgId, id, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }


    /**
     * ticketId and threadId keep signature order in SplitTicketTokenCallback, and the result is a
     * ZDTicketDetail rather than a thread.
     */
    fun splitTicket(callback: ZDCallback<ZDTicketDetail>, orgId: Long, ticketId: Long,threadId:Long){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(SplitTicketTokenCallback(callback, this, orgId,ticketId,threadId, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * Here the ids precede data, unlike getThread, where data comes first. data may be null.
     */
    fun updateDraft(callback: ZDCallback<ZDThreadDetail>, orgId: Long, ticketId: Long,threadId:Long,data:HashMap<String,Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(UpdateDraftTokenCallback(callback, this, orgId,ticketId,threadId,data, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * file goes before taskId, as in the contact and account uploaders.
     */
    fun createTaskAttachment(callback: ZDCallback<ZDAttachment>, orgId: Long, taskId:Long,file:File){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(TaskAttachmentUploader(callback, this, orgId, file,taskId,callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }


    /**
     * Same builder order as sendReply: content, data, from, to, ticketId. Only the request class
     * differs.
     */
    fun draftEmailReply(callback: ZDCallback<ZDThreadDetail>, orgId: Long, ticketId : Long,from:String,to:String,content:String,data:HashMap<String,Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(DraftEmailReplyRequest(callback, this, orgId, content,data,from,to, ticketId,  callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }


    /**
     * optionalParams goes ahead of id in TicketThreadsListAuthCallback.
     */
    fun getThreads(callback: ZDCallback<ZDThreadList>, orgId: Long,id:Long,optionalParams:HashMap<String, Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(TicketThreadsListAuthCallback(callback, this, orgId, optionalParams,id, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * fieldName and fieldValue are adjacent Strings in signature order; exchanging them would
     * still compile. Which tickets are affected is decided only by what data carries.
     */
    fun updateManyTickets(callback: ZDCallback<Void>, orgId: Long,fieldName:String,fieldValue:String,data:HashMap<String,Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(UpdateManyTicketsAuth(callback, this, orgId,fieldName,fieldValue,data, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * lastName is the one required String for a new contact.
     */
    fun createContact(callback: ZDCallback<ZDContactDetail>, orgId: Long,lastName:String, optionalParams : HashMap<String, Any>?){
        if (checkNetwork())
            // optionalParams is a nullable map and is passed straight through.
            ZDeskSdk.instance.getAuthToken(CreateContactAuth(callback, this, orgId,lastName,optionalParams, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * Lists agents for orgId. optionalParams may be null and is forwarded unchanged.
     */
    fun getAgents(callback: ZDCallback<ZDAgentList>, orgId: Long, optionalParams: HashMap<String, Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(ListAgents(callback, this, orgId, optionalParams, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * id is forwarded right after orgId into ContractRequest.
     */
    fun getContract(callback: ZDCallback<ZDContractDetail>, orgId: Long,id: Long){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(ContractRequest(callback, this, orgId,id, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * ticketId and commentId are adjacent Longs kept in signature order. The result carries no
     * value.
     */
    fun deleteTicketComment(callback: ZDCallback<Void>, orgId: Long, ticketId: Long,commentId:Long){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(TicketCommentDeleter(callback, this, orgId, ticketId,commentId, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * id and attachmentId precede data in UpdateAttachmentTokenCallback. data may be null.
     */
    fun updateAttachment(callback: ZDCallback<ZDAttachment>, orgId: Long,id: Long, attachmentId:Long,data:HashMap<String,Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(UpdateAttachmentTokenCallback(callback, this, orgId,id,attachmentId,data, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * file goes before accountId, the same pattern as createContactAttachment.
     */
    fun createAccountAttachment(callback: ZDCallback<ZDAttachment>, orgId: Long, accountId:Long,file:File){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(CreateAccountAttachmentAuth(callback, this, orgId, file,accountId,callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * ConversationsRequest takes data before id. The result is a raw JsonObject, so callers parse
     * it themselves.
     */
    fun getAllConversation(callback: ZDCallback<JsonObject>, orgId: Long,id: Long,data:HashMap<String,Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(ConversationsRequest(callback, this, orgId, data,id, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * Task Functions
     */
    fun createTask(callback: ZDCallback<ZDTasksDetail>, orgId: Long,departmentId: String,subject:String,optionalData:HashMap<String,Any>?){
        if (checkNetwork())
            // departmentId is a String here, as in createTicket. subject and optionalData follow
            // in signature order.
            ZDeskSdk.instance.getAuthToken(TaskCreator(callback, this, orgId, departmentId,subject,optionalData, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    fun getLayouts(callback: ZDCallback<ZDLayoutList>, orgId: Long, moduleName: String, optionalParams: HashMap<String,Any>?){
        // This is the only method with braces around the if body. Its behaviour matches the
        // unbraced methods.
        if (checkNetwork()) {
            ZDeskSdk.instance.getAuthToken(LayoutsRequest(callback, this, orgId, moduleName, optionalParams, callback))
        } else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * Lists accounts for orgId. A null optionalParams is forwarded as null.
     */
    fun getAccounts(callback: ZDCallback<ZDAccountsList>, orgId: Long,optionalParams: HashMap<String, Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(ListAccounts(callback, this, orgId, optionalParams, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * Signature functions
     */
    fun getAgentSignature(callback: ZDCallback<ZDAgentSignature>, orgId: Long, id: Long,){
        if (checkNetwork())
            // The declaration ends with a trailing comma after id, which Kotlin accepts. The
            // request gets orgId and id in that order.
            ZDeskSdk.instance.getAuthToken(SignaturesRequest(callback, this, orgId, id,callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * ticketId and commentId are adjacent Longs kept in signature order.
     */
    fun getComment(callback: ZDCallback<ZDTicketComment>, orgId: Long, ticketId: Long, commentId: Long){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(TicketCommentAuthCallback(callback, this, orgId, ticketId,commentId,  callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    fun getTicketTimeEntry(callback: ZDCallback<ZDTicketTimeEntry>, orgId: Long, ticketId: Long, timeEntryId: Long, data:HashMap<String,Any>?){
        if (checkNetwork())
            // ticketId and timeEntryId are adjacent Longs and keep the signature's order.
            ZDeskSdk.instance.getAuthToken(TicketTimeEntryAuthCallback(callback, this, orgId, ticketId, timeEntryId, data,  callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * optionalParam is non-null here, unlike most maps in this class. Callers must supply a map,
     * even an empty one.
     */
    fun updateAccount(callback: ZDCallback<ZDAccountDetail>, orgId: Long,id: Long, optionalParam: HashMap<String, Any>){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(UpdateAccountTokenCallback(callback, this, orgId,id , optionalParam, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * As with downloadProfilePicture, the ResponseBody given to onSuccess must be closed by whoever
     * consumes it.
     */
    fun downloadAttachmentByUrl(callback: ZDCallback<ResponseBody>, orgId: Long, attachmentUrl: String,optionalParams: HashMap<String,Any>?){
        if (checkNetwork())
            // attachmentUrl is passed unchanged into AttachmentDownloader ahead of optionalParams.
            // This method does not parse or check it.
            ZDeskSdk.instance.getAuthToken(AttachmentDownloader(callback, this, orgId, attachmentUrl, optionalParams,  callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }
    /**
     * The data map may be null. The result is the typed ZDSearchTicketsList, not the raw
     * JsonObject that searchRecords returns.
     */
    fun searchTickets(callback: ZDCallback<ZDSearchTicketsList>, orgId: Long, data:HashMap<String, Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(SearchTicketsTokenCallback(callback, this, orgId,data, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * id is forwarded right after orgId into ResolutionRequest.
     */
    fun getResolution(callback: ZDCallback<ZDResolution>, orgId: Long, id: Long){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(ResolutionRequest(callback, this, orgId,id, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * id follows ticketId in AttachmentDeleter. Both are Longs, so their order must match the
     * signature.
     */
    fun deleteAttachment(callback: ZDCallback<Void>, orgId: Long, ticketId: Long,id:Long){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(AttachmentDeleter(callback, this, orgId, ticketId, id, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    fun updateTicketTimeEntry(callback: ZDCallback<ZDTicketTimeEntry>, orgId: Long, ticketId: Long, timeEntryId: Long, data:HashMap<String,Any>?){
        if (checkNetwork())
            // Same argument shape and order as getTicketTimeEntry: ticketId, timeEntryId, data.
            ZDeskSdk.instance.getAuthToken(UpdateTicketTimeEntryAuth(callback, this, orgId, ticketId, timeEntryId, data,  callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }


    /**
     * TicketsByAccountAuthCallback receives optionalParams before id.
     */
    fun getTicketsByAccount(callback: ZDCallback<ZDTicketsList>, orgId: Long,id: Long, optionalParams: HashMap<String, Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(TicketsByAccountAuthCallback(callback,this, orgId,optionalParams , id, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * field precedes data. The result is a raw JsonObject, whereas getTicketCount delivers a typed
     * ZDTicketCount.
     */
    fun getTicketCountByField(callback: ZDCallback<JsonObject>, orgId: Long,field:String,data:HashMap<String,Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(TicketCountByFieldAuthCallback(callback,this, orgId,field, data, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }


    /**
     * Same shape as searchTickets: orgId and a nullable data map, with a typed result list.
     */
    fun searchAccounts(callback: ZDCallback<ZDSearchAccountsList>, orgId: Long, data:HashMap<String, Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(SearchAccountsTokenCallback(callback, this, orgId,data, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }
    /**
     * ticketId and timeEntryId are forwarded in signature order. There is no result value.
     */
    fun deleteTicketTimeEntry(callback: ZDCallback<Void>, orgId: Long, ticketId: Long,timeEntryId:Long){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(TicketTimeEntryDeleter(callback, this, orgId, ticketId, timeEntryId, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * params goes ahead of id in ListAccountAttachments, the pattern shared by the contact and
     * task attachment listers.
     */
    fun listAllAccountAttachments(callback: ZDCallback<ZDAttachmentsList>, orgId: Long, id: Long, params: HashMap<String, Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(ListAccountAttachments(callback, this, orgId, params, id, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }
    /**
     * Same shape as the other typed search methods, with the nullable data map placed after orgId.
     */
    fun searchContacts(callback: ZDCallback<ZDSearchContactsList>, orgId: Long, data:HashMap<String, Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(SearchContactsTokenCallback(callback, this, orgId,data, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }
    /**
     * contactId and attachmentId keep signature order in ContactAttachmentDeleter.
     */
    fun deleteContactAttachment(callback: ZDCallback<Void>, orgId: Long, contactId: Long,attachmentId:Long){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(ContactAttachmentDeleter(callback, this, orgId, contactId, attachmentId, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * Builds a TicketDetailAuthCallback, but the callback is typed for a raw JsonObject, not a
     * ZDTicketDetail. params goes before id.
     */
    fun getTicketSummary(callback: ZDCallback<JsonObject>, orgId: Long, id: Long, params: HashMap<String, Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(TicketDetailAuthCallback(callback, this, orgId, params, id, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * Same shape as the other typed search methods. data may be null.
     */
    fun searchTasks(callback: ZDCallback<ZDSearchTasksList>, orgId: Long, data:HashMap<String, Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(SearchTasksTokenCallback(callback, this, orgId,data, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * taskId and attachmentId are forwarded in signature order.
     */
    fun deleteTaskAttachment(callback: ZDCallback<Void>, orgId: Long, taskId: Long, attachmentId:Long){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(TaskAttachmentDeleter(callback, this, orgId, taskId, attachmentId, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * UpdateTicketAuth takes optionalParams before ticketId. A null map is forwarded as null.
     */
    fun updateTicket(callback: ZDCallback<ZDTicketDetail>, orgId: Long, ticketId: Long, optionalParams: HashMap<String, Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(UpdateTicketAuth(callback, this, orgId,optionalParams, ticketId, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * The org-wide ticket list needs only orgId and the optional map.
     */
    fun listTickets(callback: ZDCallback<ZDTicketsList>, orgId : Long,optionalParams: HashMap<String, Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(TicketsRequest(callback, this, orgId, optionalParams, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * TicketCommentsListAuthCallback receives optionalParams before id.
     */
    fun getComments(callback: ZDCallback<ZDTicketCommentsList>, orgId: Long,id :Long, optionalParams: HashMap<String, Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(TicketCommentsListAuthCallback(callback, this,orgId,optionalParams,id, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * Lists contacts for orgId. optionalParams may be null.
     */
    fun getContacts(callback: ZDCallback<ZDContactsList>, orgId: Long, optionalParams: HashMap<String, Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(ContactsFetcher(callback, this, orgId, optionalParams, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * params is HashMap<String, String>?, not String to Any as in the other attachment listers, so
     * every value must already be a string. params goes before id.
     */
    fun listAttachmentsFiltered(callback: ZDCallback<ZDAttachmentsList>,orgId: Long, id: Long, params: HashMap<String, String>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(ListAttachments(callback, this, orgId, params, id, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * Lists tasks across the org with no owner id. getTaskList below instead takes an id and
     * builds TicketTasksListAuthCallback.
     */
    fun getTasks(callback: ZDCallback<ZDTaskList>, orgId: Long,optionalParams:HashMap<String, Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(ListTasks(callback, this, orgId, optionalParams, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }


    /**
     * optionalParams goes before id in TicketTimeEntryListAuthCallback.
     */
    fun getTimeEntries(callback: ZDCallback<ZDTicketTimeEntryList>, orgId: Long, id: Long, optionalParams: HashMap<String, Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(TicketTimeEntryListAuthCallback(callback,this,orgId,optionalParams,id,callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * Only orgId and the optional map are needed to list reply addresses.
     */
    fun getMailReplyAddresses(callback: ZDCallback<ZDMailReplyAddressList>, orgId: Long, optionalParams: HashMap<String, Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(MailReplyListRequest(callback, this, orgId, optionalParams,callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * Here id precedes optionalParams, unlike the list methods, where the map comes first.
     */
    fun getContact(callback: ZDCallback<ZDContactDetail>, orgId: Long, id: Long, optionalParams: HashMap<String, Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(ContactRequest(callback, this, orgId, id,optionalParams ,callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * Lists contracts for orgId. optionalParams may be null.
     */
    fun getContracts(callback: ZDCallback<ZDContractList>, orgId: Long,optionalParams: HashMap<String, Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(ListContracts(callback, this, orgId, optionalParams, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * data is nullable here, unlike updateAccount, where the map is required.
     */
    fun updateContact(callback: ZDCallback<ZDContactDetail>, orgId: Long, id: Long, data: HashMap<String, Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(UpdateContactTokenCallback(callback, this, orgId,id , data, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }


    /**
     * The nullable data map is the only filter input. The result is the typed ZDTicketCount.
     */
    fun getTicketCount(callback: ZDCallback<ZDTicketCount>, orgId: Long, data: HashMap<String,Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(TicketCountAuthCallback(callback, this,orgId, data, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * params goes before id, matching listAllAccountAttachments.
     */
    fun listAllContactAttachments(callback: ZDCallback<ZDAttachmentsList>, orgId: Long, id: Long, params: HashMap<String, Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(ListContactAttachments(callback, this, orgId, params, id, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }
    /**
     * data may be null and is placed before the second callback reference.
     */
    fun getProfiles(callback: ZDCallback<ZDProfileList>, orgId: Long, data: HashMap<String, Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(ProfileListRequest(callback, this, orgId, data,callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * id precedes optionalParams in TaskAuthCallback.
     */
    fun getTask(callback: ZDCallback<ZDTasksDetail>, orgId: Long,id: Long, optionalParams: HashMap<String, Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(TaskAuthCallback(callback, this, orgId,id, optionalParams, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * id precedes data. data may be null.
     */
    fun updateTask(callback: ZDCallback<ZDTasksDetail>, orgId: Long,id: Long, data: HashMap<String, Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(UpdateTaskAuth(callback, this, orgId, id, data, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * optionalParams goes before id in TicketTasksListAuthCallback.
     */
    fun getTaskList(callback: ZDCallback<ZDTaskList>, orgId: Long, id :Long, optionalParams: HashMap<String, Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(TicketTasksListAuthCallback(callback, this,orgId,optionalParams,id, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * params goes before id, matching the other attachment listers.
     */
    fun listAllTaskAttachments(callback: ZDCallback<ZDAttachmentsList>, orgId: Long, id: Long, params: HashMap<String, Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(ListTaskAttachments(callback, this, orgId, params, id, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }
    /**
     * ListTicketsByContact receives optionalParams before id, like getTicketsByAccount.
     */
    fun getTicketsByContact(callback: ZDCallback<ZDTicketsList>, orgId: Long, id: Long, optionalParams: HashMap<String, Any>?){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(ListTicketsByContact(callback, this, orgId, optionalParams, id, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * data is non-null, so callers must pass a map. The result is a ZDAgentSignature.
     */
    fun updateSignaturesOfAgent(callback: ZDCallback<ZDAgentSignature>, orgId: Long, id: Long, data: HashMap<String, Any>){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(UpdateAgentSignaturesAuth(callback, this, orgId, id, data, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    /**
     * Same signature and result as updateSignaturesOfAgent. Only the request class,
     * UpdateCustomizedSignaturesTokenCallback, differs.
     */
    fun updateCustomizedSignaturesOfAgent(callback: ZDCallback<ZDAgentSignature>, orgId: Long, id: Long, data: HashMap<String, Any>){
        if (checkNetwork())
            ZDeskSdk.instance.getAuthToken(UpdateCustomizedSignaturesTokenCallback(callback, this, orgId,id , data, callback))
        else {
            callback.onFailure(null, ZDBaseException(NO_NETWORK, ERRORS.NETWORK_ERROR.index, NO_NETWORK,null))
        }
    }

    // Holds the single handler instance created on first access
    private object RemoteServiceProvider {
        /**
         * Runs when RemoteServiceProvider is first touched. The JVM initializes an object once per
         * class loader, so this constructor call happens a single time there.
         */
        val instance = ZDRemoteDataHandler()
    }

    companion object {
        /**
         * lazy without a mode argument uses synchronized initialization. Concurrent first reads of
         * instance therefore receive the same handler.
         */
        private val lazyHandler: Lazy<ZDRemoteDataHandler> = lazy { RemoteServiceProvider.instance }

        /**
         * Delegates to lazyHandler. The first read forces RemoteServiceProvider to initialize, and
         * later reads return the cached handler.
         */
        val instance: ZDRemoteDataHandler by lazyHandler
    }
}
