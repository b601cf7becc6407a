/*
 * Gives SDK callers one entry point for Desk operations by forwarding every call, unchanged, to
 * the shared ZDRemoteDataHandler. Every public method other than getInstance and clearCache takes
 * a ZDCallback as its first argument and returns Unit, so results and errors come back only
 * through that callback. No method here validates ids, strings, files or maps before handing them
 * on. The only state is the handler reference captured at construction; clearCache is the one call
 * that acts on the handler itself rather than requesting a resource. Several methods forward to a
 * handler method with a different name, which matters when tracing a call.
 */
package com.zoho.desksdk.respositorylayer

import com.google.gson.JsonObject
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
import com.zoho.desksdk.views.ZDViewsList
import com.zoho.desksdk.respositorylayer.remote.ZDRemoteDataHandler
import okhttp3.ResponseBody
import java.io.File

/**
 * Has no logic of its own: each method is a single delegation, so any argument checking, request
 * building or response parsing has to be looked for in ZDRemoteDataHandler.
 */
class ZDRepository {


    /**
     * Callers reach the repository through getInstance(); the constructor stays public, but a
     * separately constructed repository still reads the handler from
     * ZDRemoteDataHandler.instance.
     */
    companion object {
        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first calls of getInstance()
         * still see a single repository.
         */
        private val repository: ZDRepository by lazy {
            // The lazy block reads the holder object's field, so the repository is built on the
            // first getInstance() call rather than when the companion is initialised, and later
            // calls return the cached value.
            SingletonHolder.repository
        }

        /**
         * Returns the same ZDRepository on every call, because both the lazy delegate and the
         * holder object initialise only once.
         */
        fun getInstance() = repository
    }

    /**
     * A Kotlin object is initialised on first access through JVM class initialisation, which is
     * thread-safe, so this holder creates exactly one ZDRepository, and only after the lazy block
     * above asks for it.
     */
    private object SingletonHolder {
        val repository: ZDRepository = ZDRepository()
    }

    /**
     * The handler reference is read once, at construction, and is not re-read on later calls, so
     * every method of this repository talks to that same handler object.
     */
    private val remoteRepository: ZDRemoteDataHandler = ZDRemoteDataHandler.instance;


    /**
     * Holds no cache of its own; the whole effect is the handler's resetNetworkInterface call, and
     * nothing is cleared in this class.
     */
    fun clearCache() {
        remoteRepository.resetNetworkInterface()
    }

    /**
     * One of only three calls here without an orgId; the others are getIamProfiles and
     * downloadProfilePicture.
     */
    fun getOrganizations(callback: ZDCallback<ZDOrganizationList>) {
        remoteRepository.getOrganizations(callback)
    }

    fun getOrganization(callback: ZDCallback<ZDOrganization>, orgId: Long) {
        remoteRepository.getOrganization(callback, orgId)
    }

    /**
     * Both ids are forwarded in the order orgId, then department id; swapping them would still
     * compile, since both are Long.
     */
    fun getDepartment(callback: ZDCallback<ZDDepartment>, orgId: Long, id: Long) {
        remoteRepository.getDepartment(callback, orgId, id)
    }

    /**
     * The callback is typed to ZDTicketDetail rather than Void, so a split delivers a ticket
     * object; threadId picks the thread within ticketId.
     */
    fun splitTicket(callback: ZDCallback<ZDTicketDetail>, orgId: Long, ticketId: Long, threadId: Long) {
        remoteRepository.splitTicket(callback, orgId, ticketId, threadId)
    }
    /**
     * Unlike deleteAttachment, which takes only ticketId and attachmentId, this variant also needs
     * the threadId the attachment belongs to, and passes all four ids on in that order.
     */
    fun deleteThreadAttachment(callback: ZDCallback<Void>, orgId: Long, ticketId: Long, threadId: Long,attachmentId: Long) {
        remoteRepository.deleteThreadAttachment(callback, orgId, ticketId, threadId,attachmentId)
    }

    /**
     * attachmentIds may be null. It is forwarded as it is, with no filtering or deduplication.
     */
    fun updateTicketComment(callback: ZDCallback<ZDTicketComment>, orgId: Long, id: Long, commentId: Long, comment: String,
                         attachmentIds: ArrayList<Long>?) {
        remoteRepository.updateTicketComment(callback, orgId, id, commentId, comment, attachmentIds)
    }
 /**
  * optionalParams is nullable and is passed through untouched, so a null map and an empty map both
  * reach the handler as given.
  */
 fun updateAttachment(callback: ZDCallback<ZDAttachment>, orgId: Long, ticketId: Long, attachmentId: Long,
                            optionalParams: HashMap<String, Any>?) {
        remoteRepository.updateAttachment(callback, orgId, ticketId, attachmentId, optionalParams)
    }
 /**
  * Takes a single File with no visibility flag, unlike createAttachment; createTaskAttachment and
  * createAccountAttachment have the same shape.
  */
 fun createContactAttachment(callback: ZDCallback<ZDAttachment>, orgId: Long, id: Long, file: File) {
        remoteRepository.createContactAttachment(callback, orgId, id, file)
    }

    /**
     * departmentId is a String here even though the ticket id is a Long; createTicket and
     * createTask also take the department as a String.
     */
    fun moveTicketToDepartment(callback: ZDCallback<Void>, orgId: Long, id: Long, departmentId: String) {
        remoteRepository.moveTicketToDepartment(callback, orgId, id, departmentId)
    }

    /**
     * Forwards to the handler's sendReply, not a method named sendThread; draftEmailReply below
     * takes the identical parameter list but calls a different handler method.
     */
    fun sendThread(callback: ZDCallback<ZDThreadDetail>, orgId: Long, id: Long, from: String, to: String,
                   content: String, optionalParams: HashMap<String, Any>?) {
        remoteRepository.sendReply(callback, orgId, id, from, to, content, optionalParams)
    }

   /**
    * requestChargeType is a required, non-null String, while every other time-entry field can only
    * travel in the nullable optionalParams map.
    */
   fun addTimeEntry(callback: ZDCallback<ZDTicketTimeEntry>, orgId: Long, id: Long,
                     requestChargeType: String, optionalParams: HashMap<String, Any>?) {
        remoteRepository.addTimeEntry(callback, orgId, id, requestChargeType, optionalParams)
    }

    /**
     * ticketIdsToBeMerged must be non-null; an empty list is forwarded as it is, and
     * parentTicketId is passed separately, not as part of that list.
     */
    fun mergeTickets(callback: ZDCallback<ZDTicketDetail>, orgId: Long, parentTicketId: Long,
                     ticketIdsToBeMerged: ArrayList<Long>, optionalParams: HashMap<String, Any>?) {
        remoteRepository.mergeTickets(callback, orgId, parentTicketId, ticketIdsToBeMerged, optionalParams)
    }

   /**
    * The agent lookup accepts optionalParams, unlike getAccount and getContract, which take only
    * their ids.
    */
   fun getAgent(callback: ZDCallback<ZDAgentDetail>, orgId: Long, agentId: Long, optionalParams: HashMap<String, Any>?) {
        remoteRepository.getAgent(callback, orgId, agentId, optionalParams)
    }

    /**
     * Unlike createContactAttachment, this passes an explicit visibility flag along with the file.
     */
    fun createAttachment(callback: ZDCallback<ZDAttachment>, orgId: Long, id: Long, isPublic: Boolean, file: File) {
        remoteRepository.createAttachment(callback, orgId, id, isPublic, file)
    }

    /**
     * attachmentIds is nullable and forwarded as it is, as in updateTicketComment; isPublic is
     * passed between the ticket id and the comment text.
     */
    fun addCommentWithVisibility(callback: ZDCallback<ZDTicketComment>, orgId: Long, id: Long, isPublic: Boolean,
        comment: String, attachmentIds: ArrayList<Long>?) {
        remoteRepository.addCommentWithVisibility(callback, orgId, id,isPublic, comment, attachmentIds)
    }

 /**
  * Only orgId and the file are sent, with no ticket, contact or task id, so the upload is not tied
  * to any record by this call.
  */
 fun uploadFile(callback: ZDCallback<ZDAttachment>, orgId: Long, file: File) {
        remoteRepository.uploadFile(callback, orgId, file)
    }

    /**
     * layoutId and module are both nullable and forwarded without any check that at least one of
     * them is set.
     */
    fun getLayoutDetails(callback: ZDCallback<ZDLayoutDetails>, orgId: Long,layoutId:Long?,module:String?,optionalParams: HashMap<String, Any>?) {
        remoteRepository.getLayoutDetails(callback, orgId, layoutId, module, optionalParams)
    }

    fun createTicket(callback: ZDCallback<ZDTicketDetail>, orgId: Long, departmentId: String, contactId: Long, subject: String,
                     optionalParams: HashMap<String, Any>?) {
        remoteRepository.createTicket(callback, orgId, departmentId, contactId, subject, optionalParams)
    }

    /**
     * Takes no optionalParams map; department and module are both required, non-null strings.
     */
    fun getViews(callback: ZDCallback<ZDViewsList>, orgId: Long, department: String, module: String) {
        remoteRepository.getViews(callback, orgId, department, module)
    }

   /**
    * Sends one fieldName and fieldValue pair as strings, with any further data in optionalParams;
    * the Void callback delivers no updated tickets.
    */
   fun updateManyTickets(callback: ZDCallback<Void>, orgId: Long, fieldName: String, fieldValue: String, optionalParams: HashMap<String, Any>?) {
        remoteRepository.updateManyTickets(callback, orgId, fieldName, fieldValue, optionalParams)
    }

   fun createContact(callback: ZDCallback<ZDContactDetail>, orgId: Long, lastName: String, optionalParams: HashMap<String, Any>?) {
        remoteRepository.createContact(callback, orgId, lastName, optionalParams)
    }

   fun getDepartments(callback: ZDCallback<ZDDepartmentList>, orgId: Long, optionalParams: HashMap<String, Any>?) {
        remoteRepository.getDepartments(callback, orgId, optionalParams)
    }

  /**
   * ticketIds is a read-only List<Long>, not an ArrayList as in mergeTickets; the single isSpam
   * flag is applied to every id in the list.
   */
  fun markTicketAsSpam(callback: ZDCallback<Void>, orgId: Long, isSpam: Boolean, ticketIds: List<Long>) {
        remoteRepository.markTicketAsSpam(callback, orgId, isSpam, ticketIds)
    }

   /**
    * No orgId is taken here; only the emailId string identifies the picture. The raw ResponseBody
    * is handed to the callback, so the caller owns reading and closing it.
    */
   fun downloadProfilePicture(callback: ZDCallback<ResponseBody>, emailId: String) {
        remoteRepository.downloadProfilePicture(callback, emailId)
    }

  /**
   * Like getOrganizations, this needs no orgId and takes no optional parameters.
   */
  fun getIamProfiles(callback: ZDCallback<ZDIAMProfiles>) {
        remoteRepository.getIamProfiles(callback)
    }

   fun getAccount(callback: ZDCallback<ZDAccountDetail>, orgId: Long, accountId: Long) {
        remoteRepository.getAccount(callback, orgId, accountId)
    }

 /**
  * Delete operations here report through ZDCallback<Void>, so success carries no object and
  * callers learn only whether the callback succeeded.
  */
 fun deleteTicketComment(callback: ZDCallback<Void>, orgId: Long, ticketId: Long, commentId: Long) {
        remoteRepository.deleteTicketComment(callback, orgId, ticketId, commentId)
    }

    /**
     * timeEntryId is forwarded after ticketId, matching the argument order of
     * updateTicketTimeEntry and deleteTicketTimeEntry.
     */
    fun getTicketTimeEntry(callback: ZDCallback<ZDTicketTimeEntry>, orgId: Long, ticketId: Long, timeEntryId: Long,
                        optionalParams: HashMap<String, Any>?) {
        remoteRepository.getTicketTimeEntry(callback, orgId, ticketId, timeEntryId, optionalParams)
    }

   fun createTaskAttachment(callback: ZDCallback<ZDAttachment>, orgId: Long, id: Long, file: File) {
        remoteRepository.createTaskAttachment(callback, orgId, id, file)
    }

/**
 * Same argument list and order as sendThread; only the handler method called differs.
 */
fun draftEmailReply(callback: ZDCallback<ZDThreadDetail>, orgId: Long, id: Long, from: String, to: String,
                   content: String, optionalParams: HashMap<String, Any>?) {
        remoteRepository.draftEmailReply(callback, orgId, id, from, to, content, optionalParams)
    }

   /**
    * Forwards to the handler's getTicketSummary and returns a raw Gson JsonObject, so the caller
    * parses fields itself instead of receiving ZDTicketDetail.
    */
   fun getTicketJson(callback: ZDCallback<JsonObject>, orgId: Long, id: Long, optionalParams: HashMap<String, Any>?) {
        remoteRepository.getTicketSummary(callback, orgId, id, optionalParams)
    }

   /**
    * Like createTicket, the department is a String, and subject is the only other required field.
    */
   fun createTask(callback: ZDCallback<ZDTasksDetail>, orgId: Long, departmentId: String, subject: String, optionalParams: HashMap<String, Any>?) {
        remoteRepository.createTask(callback, orgId, departmentId, subject, optionalParams)
    }

   /**
    * accountName is the only required field; everything else must go in optionalParams.
    */
   fun createAccount(callback: ZDCallback<ZDAccountDetail>, orgId: Long, accountName: String, optionalParams: HashMap<String, Any>?) {
        remoteRepository.createAccount(callback, orgId, accountName, optionalParams)
    }

    fun getAgents(callback: ZDCallback<ZDAgentList>, orgId: Long, optionalParams: HashMap<String, Any>?) {
        remoteRepository.getAgents(callback, orgId, optionalParams)
    }

   fun getContract(callback: ZDCallback<ZDContractDetail>, orgId: Long, contractId: Long) {
        remoteRepository.getContract(callback, orgId, contractId)
    }

   fun getComment(callback: ZDCallback<ZDTicketComment>, orgId: Long, ticketId: Long, commentId: Long) {
        remoteRepository.getComment(callback, orgId, ticketId, commentId)
    }

    /**
     * Same argument order as getTicketTimeEntry; optionalParams is nullable, so a null update map
     * is passed through as well.
     */
    fun updateTicketTimeEntry(callback: ZDCallback<ZDTicketTimeEntry>, orgId: Long, ticketId: Long, timeEntryId: Long,
                        optionalParams: HashMap<String, Any>?) {
        remoteRepository.updateTicketTimeEntry(callback, orgId, ticketId, timeEntryId, optionalParams)
    }

    fun createAccountAttachment(callback: ZDCallback<ZDAttachment>, orgId: Long, id: Long, file: File) {
        remoteRepository.createAccountAttachment(callback, orgId, id, file)
    }

   /**
    * All changed ticket fields travel in optionalParams, which may be null; no field is required
    * by this signature.
    */
   fun updateTicket(callback: ZDCallback<ZDTicketDetail>, orgId: Long, id: Long, optionalParams: HashMap<String, Any>?) {
        remoteRepository.updateTicket(callback, orgId, id, optionalParams)
    }

    /**
     * module is nullable and the result is an untyped JsonObject, unlike searchTickets,
     * searchAccounts, searchContacts and searchTasks, which return typed lists.
     */
    fun searchRecords(callback: ZDCallback<JsonObject>, orgId: Long, searchString: String, module: String?,
                      optionalParams: HashMap<String, Any>?) {
        remoteRepository.searchRecords(callback, orgId, searchString, module, optionalParams)
    }


  /**
   * moduleName is required here, while getLayoutDetails accepts a null module.
   */
  fun getLayouts(callback: ZDCallback<ZDLayoutList>, orgId: Long,moduleName:String, optionalParams: HashMap<String, Any>?) {
        remoteRepository.getLayouts(callback, orgId,moduleName, optionalParams)
    }

  /**
   * Forwards to the handler's listTickets; filtering and paging, if any, can only come through
   * optionalParams.
   */
  fun getTickets(callback: ZDCallback<ZDTicketsList>, orgId: Long, optionalParams: HashMap<String, Any>?) {
        remoteRepository.listTickets(callback, orgId, optionalParams)
    }

   fun getAgentSignature(callback: ZDCallback<ZDAgentSignature>, orgId: Long, signatureId: Long) {
        remoteRepository.getAgentSignature(callback, orgId, signatureId)
    }

  /**
   * Needs only the ticket and attachment ids; for an attachment on a thread,
   * deleteThreadAttachment is the variant that takes threadId.
   */
  fun deleteAttachment(callback: ZDCallback<Void>, orgId: Long, ticketId: Long, attachmentId: Long) {
        remoteRepository.deleteAttachment(callback, orgId, ticketId, attachmentId)
    }

    /**
     * id and threadId are forwarded in that order; both are Long, so mixing them up still
     * compiles.
     */
    fun getThread(callback: ZDCallback<ZDThreadDetail>, orgId: Long, id: Long, threadId: Long, optionalParams: HashMap<String, Any>?) {
        remoteRepository.getThread(callback, orgId, id, threadId, optionalParams)
    }

   fun getComments(callback: ZDCallback<ZDTicketCommentsList>, orgId: Long, id: Long, optionalParams: HashMap<String, Any>?) {
        remoteRepository.getComments(callback, orgId, id, optionalParams)
    }

   /**
    * Forwards to downloadAttachmentByUrl with the URL string as given; like
    * downloadProfilePicture, the caller receives the raw ResponseBody and must read and close it.
    */
   fun downloadAttachment(callback: ZDCallback<ResponseBody>, orgId: Long, attachmentUrl: String, optionalParams: HashMap<String, Any>?) {
        remoteRepository.downloadAttachmentByUrl(callback, orgId, attachmentUrl, optionalParams)
    }

   fun getContacts(callback: ZDCallback<ZDContactsList>, orgId: Long, optionalParams: HashMap<String, Any>?) {
        remoteRepository.getContacts(callback, orgId, optionalParams)
    }

   fun getResolution(callback: ZDCallback<ZDResolution>, orgId: Long, id: Long) {
        remoteRepository.getResolution(callback, orgId, id)
    }
  fun deleteTicketTimeEntry(callback: ZDCallback<Void>, orgId: Long, ticketId: Long, timeEntryId: Long) {
        remoteRepository.deleteTicketTimeEntry(callback, orgId, ticketId, timeEntryId)
    }

    /**
     * Identifies the draft by ticket id and threadId; the changes come only through the nullable
     * optionalParams map.
     */
    fun updateDraft(callback: ZDCallback<ZDThreadDetail>, orgId: Long, id: Long, threadId: Long, optionalParams: HashMap<String, Any>?) {
        remoteRepository.updateDraft(callback, orgId, id, threadId, optionalParams)
    }

   /**
    * This is the only method whose optionalParams is typed HashMap<String, String>, so values
    * must already be strings.
    */
   fun getAttachments(callback: ZDCallback<ZDAttachmentsList>, orgId: Long, id: Long, optionalParams: HashMap<String, String>?) {
        // Forwards to the handler's listAttachmentsFiltered, whose name differs from this
        // method's.
        remoteRepository.listAttachmentsFiltered(callback, orgId, id, optionalParams)
    }

   /**
    * Returns a raw JsonObject keyed by whatever the server sends for field, unlike getTicketCount,
    * which returns a typed ZDTicketCount.
    */
   fun getTicketCountByField(callback: ZDCallback<JsonObject>, orgId: Long, field: String, optionalParams: HashMap<String, Any>?) {
        remoteRepository.getTicketCountByField(callback, orgId, field, optionalParams)
    }

  fun getTasks(callback: ZDCallback<ZDTaskList>, orgId: Long, optionalParams: HashMap<String, Any>?) {
        remoteRepository.getTasks(callback, orgId, optionalParams)
    }

   /**
    * Same Void-callback shape as deleteAccountAttachment and deleteTaskAttachment, differing only
    * in which parent id is passed.
    */
   fun deleteContactAttachment(callback: ZDCallback<Void>, orgId: Long, contactId: Long, attachmentId: Long) {
        remoteRepository.deleteContactAttachment(callback, orgId, contactId, attachmentId)
    }

  fun getTimeEntries(callback: ZDCallback<ZDTicketTimeEntryList>, orgId: Long, id: Long, optionalParams: HashMap<String, Any>?) {
        remoteRepository.getTimeEntries(callback, orgId, id, optionalParams)
    }

  fun getMailReplyAddresses(callback: ZDCallback<ZDMailReplyAddressList>, orgId: Long, optionalParams: HashMap<String, Any>?) {
        remoteRepository.getMailReplyAddresses(callback, orgId, optionalParams)
    }

   fun deleteTaskAttachment(callback: ZDCallback<Void>, orgId: Long, taskId: Long, attachmentId: Long) {
        remoteRepository.deleteTaskAttachment(callback, orgId, taskId, attachmentId)
    }

   fun getContact(callback: ZDCallback<ZDContactDetail>, orgId: Long, contactId: Long, optionalParams: HashMap<String, Any>?) {
        remoteRepository.getContact(callback, orgId, contactId, optionalParams)
    }
  fun getAccounts(callback: ZDCallback<ZDAccountsList>, orgId: Long, optionalParams: HashMap<String, Any>?) {
        remoteRepository.getAccounts(callback, orgId, optionalParams)
    }

  fun deleteAccountAttachment(callback: ZDCallback<Void>, orgId: Long, accountId: Long, attachmentId: Long) {
        remoteRepository.deleteAccountAttachment(callback, orgId, accountId, attachmentId)
    }

   /**
    * optionalParams is nullable here, whereas updateAccount requires a non-null map.
    */
   fun updateContact(callback: ZDCallback<ZDContactDetail>, orgId: Long, id: Long, optionalParams: HashMap<String, Any>?) {
        remoteRepository.updateContact(callback, orgId, id, optionalParams)
    }

   /**
    * All search criteria travel in optionalParams; there is no separate search-string argument as
    * in searchRecords.
    */
   fun searchTickets(callback: ZDCallback<ZDSearchTicketsList>, orgId: Long, optionalParams: HashMap<String, Any>?) {
        remoteRepository.searchTickets(callback, orgId, optionalParams)
    }

/**
 * optionalParams is typed HashMap<String, Any>, unlike getAttachments, which requires String
 * values.
 */
fun listAllContactAttachments(callback: ZDCallback<ZDAttachmentsList>, orgId: Long, id: Long, optionalParams: HashMap<String, Any>?) {
        remoteRepository.listAllContactAttachments(callback, orgId, id, optionalParams)
    }
   fun searchAccounts(callback: ZDCallback<ZDSearchAccountsList>, orgId: Long, optionalParams: HashMap<String, Any>?) {
        remoteRepository.searchAccounts(callback, orgId, optionalParams)
    }

   fun getTaskDetail(callback: ZDCallback<ZDTasksDetail>, orgId: Long, id: Long, optionalParams: HashMap<String, Any>?) {
        // Forwards to the handler's getTask; the result type ZDTasksDetail is shared with
        // createTask and updateTask.
        remoteRepository.getTask(callback, orgId, id, optionalParams)
    }
  fun searchContacts(callback: ZDCallback<ZDSearchContactsList>, orgId: Long, optionalParams: HashMap<String, Any>?) {
        remoteRepository.searchContacts(callback, orgId, optionalParams)
    }

  fun updateTask(callback: ZDCallback<ZDTasksDetail>, orgId: Long, taskId: Long, optionalParams: HashMap<String, Any>?) {
        remoteRepository.updateTask(callback, orgId, taskId, optionalParams)
    }

  fun searchTasks(callback: ZDCallback<ZDSearchTasksList>, orgId: Long, optionalParams: HashMap<String, Any>?) {
        remoteRepository.searchTasks(callback, orgId, optionalParams)
    }

   fun getTasksByTicket(callback: ZDCallback<ZDTaskList>, orgId: Long, id: Long, optionalParams: HashMap<String, Any>?) {
        // Forwards to the handler's getTaskList with the same id, and delivers a ZDTaskList as
        // getTasks does.
        remoteRepository.getTaskList(callback, orgId, id, optionalParams)
    }

 fun getContracts(callback: ZDCallback<ZDContractList>, orgId: Long, optionalParams: HashMap<String, Any>?) {
        remoteRepository.getContracts(callback, orgId, optionalParams)
    }

  fun listAllTaskAttachments(callback: ZDCallback<ZDAttachmentsList>, orgId: Long, taskId: Long, optionalParams: HashMap<String, Any>?) {
        remoteRepository.listAllTaskAttachments(callback, orgId, taskId, optionalParams)
    }

   /**
    * Returns the typed ZDTicketCount; getTicketCountByField returns a raw JsonObject instead.
    */
   fun getTicketCount(callback: ZDCallback<ZDTicketCount>, orgId: Long, optionalParams: HashMap<String, Any>?) {
        remoteRepository.getTicketCount(callback, orgId, optionalParams)
    }
  fun getThreads(callback: ZDCallback<ZDThreadList>, orgId: Long, id: Long, optionalParams: HashMap<String, Any>?) {
        remoteRepository.getThreads(callback, orgId, id, optionalParams)
    }

   fun getProfiles(callback: ZDCallback<ZDProfileList>, orgId: Long, optionalParams: HashMap<String, Any>?) {
        remoteRepository.getProfiles(callback, orgId, optionalParams)
    }

 /**
  * The conversation comes back as an untyped JsonObject, so the caller reads it field by field.
  */
 fun getAllConversation(callback: ZDCallback<JsonObject>, orgId: Long, ticketId: Long, optionalParams: HashMap<String, Any>?) {
        remoteRepository.getAllConversation(callback, orgId, ticketId, optionalParams)
    }

    /**
     * optionalParam is non-null here, unlike the nullable maps of updateContact, updateTicket and
     * updateTask; a caller with nothing to send must pass an empty map.
     */
    fun updateAccount(callback: ZDCallback<ZDAccountDetail>, orgId: Long, accId: Long, optionalParam: HashMap<String, Any>) {
        remoteRepository.updateAccount(callback, orgId, accId, optionalParam)
    }

   fun getTicketsByAccount(callback: ZDCallback<ZDTicketsList>, orgId: Long, accountId: Long, optionalParams: HashMap<String, Any>?) {
        remoteRepository.getTicketsByAccount(callback, orgId, accountId, optionalParams)
    }

   fun listAllAccountAttachments(callback: ZDCallback<ZDAttachmentsList>, orgId: Long, id: Long, optionalParams: HashMap<String, Any>?) {
        remoteRepository.listAllAccountAttachments(callback, orgId, id, optionalParams)
    }

  /**
   * Forwards to the handler's getTicketsByContact; the result type ZDTicketsList is shared with
   * getTickets and getTicketsByAccount.
   */
  fun getContactTickets(callback: ZDCallback<ZDTicketsList>, orgId: Long, id: Long, optionalParams: HashMap<String, Any>?) {
        remoteRepository.getTicketsByContact(callback, orgId, id, optionalParams)
    }

   /**
    * data must be non-null; the callback receives the signature as ZDAgentSignature, as
    * getAgentSignature does.
    */
   fun updateSignaturesOfAgent(callback: ZDCallback<ZDAgentSignature>, orgId: Long, signatureId: Long,
                       data: HashMap<String, Any>) {
        remoteRepository.updateSignaturesOfAgent(callback, orgId, signatureId, data)
    }

    /**
     * data must be non-null, as in updateSignaturesOfAgent.
     */
    fun updateCustomizedSignaturesOfAgent(callback: ZDCallback<ZDAgentSignature>, orgId: Long, signatureId: Long,
                       data: HashMap<String, Any>) {
        remoteRepository.updateCustomizedSignaturesOfAgent(callback, orgId, signatureId, data)
    }

}
