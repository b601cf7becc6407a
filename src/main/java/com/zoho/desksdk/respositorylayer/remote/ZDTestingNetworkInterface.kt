/*
 * Declares, as a Retrofit service, the HTTP endpoints under api/v1 for profiles, agents, contacts,
 * departments, organizations, tickets (with their comments, threads, attachments and time
 * entries), tasks, accounts, contracts, mail reply addresses, views and search. Retrofit turns
 * each method into a request: @Path values fill the URL template, @QueryMap entries become query
 * parameters, @HeaderMap entries become headers, and @Body or @Part supply the payload. A method
 * only builds a Call. Nothing is sent until the caller executes or enqueues it, and each Call runs
 * once unless cloned. Responses become typed models, a raw JsonObject, a raw ResponseBody, or Void
 * when the body is ignored.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.google.gson.JsonObject
import com.zoho.desksdk.accounts.ZDAccountDetail
import com.zoho.desksdk.accounts.ZDAccountsList
import com.zoho.desksdk.agents.ZDAgentDetail
import com.zoho.desksdk.agents.ZDAgentList
import com.zoho.desksdk.attachments.ZDAttachment
import com.zoho.desksdk.comments.ZDTicketComment
import com.zoho.desksdk.comments.ZDTicketCommentsList
import com.zoho.desksdk.contacts.ZDContactDetail
import com.zoho.desksdk.contacts.ZDContactsList
import com.zoho.desksdk.contracts.ZDContractDetail
import com.zoho.desksdk.contracts.ZDContractList
import com.zoho.desksdk.departments.ZDDepartment
import com.zoho.desksdk.departments.ZDDepartmentList
import com.zoho.desksdk.mail.ZDMailReplyAddressList
import com.zoho.desksdk.profile.ZDIAMProfiles
import com.zoho.desksdk.search.ZDSearchAccountsList
import com.zoho.desksdk.search.ZDSearchContactsList
import com.zoho.desksdk.search.ZDSearchTasksList
import com.zoho.desksdk.search.ZDSearchTicketsList
import com.zoho.desksdk.tasks.ZDTaskList
import com.zoho.desksdk.tasks.ZDTasksDetail
import com.zoho.desksdk.threads.ZDThreadDetail
import com.zoho.desksdk.threads.ZDThreadList
import com.zoho.desksdk.tickets.ZDAttachmentsList
import com.zoho.desksdk.tickets.ZDTicketDetail
import com.zoho.desksdk.tickets.ZDTicketTimeEntry
import com.zoho.desksdk.tickets.ZDTicketTimeEntryList
import com.zoho.desksdk.tickets.ZDTicketsList
import com.zoho.desksdk.views.ZDViewsList

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ZDTestingNetworkInterface {

    /**
     * Fetches user profile details.
     */

    @GET("api/v1/user/self/profile?include=emails,locale,photo")
    fun getProfileInfo(@HeaderMap header: HashMap<String, Any>): Call<ZDIAMProfiles>

    /**
     * The Long id is written into the path with toString, so 5 gives api/v1/agents/5. Neither map
     * has a default here, so callers must pass both, even if they are empty.
     */
    @GET("api/v1/agents/{agentId}")
    fun getAgent(@Path("agentId") agentId: Long, @QueryMap params: HashMap<String, Any>, @HeaderMap headerParams: HashMap<String, Any>): Call<ZDAgentDetail>

    @GET("api/v1/user/{email_id}/photo")
    fun downloadProfilePicture(@Path("email_id") emailId: String, @QueryMap options: HashMap<String, Any> = hashMapOf(), @HeaderMap header: HashMap<String, Any> = hashMapOf<String, Any>()): Call<ResponseBody>

    /**
     * Both maps default to fresh empty HashMaps, created anew on each call. A call with no
     * arguments therefore sends a bare GET with no extra query parameters or headers.
     */
    @GET("api/v1/contacts")
    fun getAllContacts(@QueryMap options: HashMap<String, Any> = hashMapOf(), @HeaderMap header: HashMap<String, Any> = hashMapOf<String, Any>()): Call<ZDContactsList>

    /**
     * module fills one path segment, so "tickets" gives api/v1/tickets/views.
     */
    @GET("api/v1/{module}/views")
    fun listAllView(@Path("module") module: String, @QueryMap options: HashMap<String, Any> = hashMapOf(), @HeaderMap header: HashMap<String, Any> = hashMapOf<String, Any>()): Call<ZDViewsList>

    /**
     * No query map is accepted here, so the request carries only the path id and the headers.
     */
    @GET("api/v1/departments/{department_id}")
    fun getDepartment(@Path("department_id") departmentId: Long, @HeaderMap headerParams: HashMap<String, Any>): Call<ZDDepartment>

    /**
     * Unlike listAllAgents, both maps are required, so callers with no filters must pass empty
     * maps.
     */
    @GET("api/v1/departments")
    fun listAllDepartments(@QueryMap data: HashMap<String, Any>, @HeaderMap headerParams: HashMap<String, Any>): Call<ZDDepartmentList>

    @GET("api/v1/contacts/{contact_id}")
    fun getContact(@Path("contact_id") contactId: Long, @QueryMap options: HashMap<String, Any> = hashMapOf(), @HeaderMap header: HashMap<String, Any> = hashMapOf<String, Any>()): Call<ZDContactDetail>

    /**
     * The map is serialized into the request body by the Retrofit converter. Only the header map
     * has a default.
     */
    @POST("api/v1/contacts")
    fun createContact(@Body data: HashMap<String, Any>, @HeaderMap header: HashMap<String, Any> = hashMapOf<String, Any>()): Call<ZDContactDetail>

    /**
     * contactId is a String here, while getContact takes a Long. Both reach the same segment via
     * toString, so "123" and 123L produce the same URL.
     */
    @PATCH("api/v1/contacts/{contact_id}")
    fun updateContact(@Path("contact_id") contactId: String, @Body data: HashMap<String, Any>, @HeaderMap header: HashMap<String, Any>): Call<ZDContactDetail>


    @GET("api/v1/contacts/{contact_id}/attachments")
    fun listAllContactAttachments(@Path("contact_id") contactId: Long, @QueryMap options: HashMap<String, Any> = hashMapOf(), @HeaderMap header: HashMap<String, Any> = hashMapOf<String, Any>()): Call<ZDAttachmentsList>

    /**
     * With Call<Void> the response body is discarded. The caller judges the outcome only from the
     * HTTP status, for example Response.isSuccessful.
     */
    @DELETE("api/v1/contacts/{contact_id}/attachments/{attachment_id}")
    fun deleteContactAttachment(@Path("contact_id") contactId: Long, @Path("attachment_id") attachmentId: Long, @HeaderMap header: HashMap<String, Any>): Call<Void>

    @Multipart
    @POST("api/v1/contacts/{contact_id}/attachments")
    fun createContactAttachment(@Path("contact_id") contactId: Long, @Part file: MultipartBody.Part, @HeaderMap header: HashMap<String, Any>): Call<ZDAttachment>

    /**
     * The result is an untyped JsonObject. Callers read fields by name, and a missing field only
     * shows up when it is looked up.
     */
    @GET("api/v1/organizations/{org_id}")
    fun getOrganization(@Path("org_id") orgId: Long, @HeaderMap headerParams: HashMap<String, Any>): Call<JsonObject>

    /**
     * This request sends only headers, with no path id, query map or body.
     */
    @GET("api/v1/organizations")
    fun getOrganizationsList(@HeaderMap headerParams: HashMap<String, Any>): Call<JsonObject>

    /**
     * encoded = true stops Retrofit from re-encoding query names and values. Callers must
     * therefore pass text that is already encoded, and an existing "%2C" stays as is instead of
     * becoming "%252C". options has a default but headerParams does not, so Kotlin callers that
     * skip options must name headerParams.
     */
    @GET("api/v1/tickets")
    fun getAllTickets(@QueryMap(encoded = true) options: HashMap<String, Any> = hashMapOf(), @HeaderMap headerParams: HashMap<String, Any>): Call<ZDTicketsList>

    /**
     * Ticket detail comes back as a raw JsonObject, while updateTicket and createTicket return
     * ZDTicketDetail.
     */
    @GET("api/v1/tickets/{ticket_id}")
    fun getTicketDetail(@Path("ticket_id") ticketId: String, @QueryMap options: HashMap<String, Any> = hashMapOf(), @HeaderMap headerParams: HashMap<String, Any> = hashMapOf<String, Any>()): Call<JsonObject>

    /**
     * The map is serialized as the PATCH body. The id is a String, which is encoded into the path
     * segment.
     */
    @PATCH("api/v1/tickets/{ticket_id}")
    fun updateTicket(@Path("ticket_id") ticketId: String, @Body data: HashMap<String, Any>, @HeaderMap header: HashMap<String, Any>): Call<ZDTicketDetail>

    /**
     * Returns a raw JsonObject, unlike the module-specific searches further down, which map to
     * typed list models.
     */
    @GET("api/v1/search")
    fun searchAcrossEntities(@QueryMap queryParams: HashMap<String, Any>, @HeaderMap headerParams: HashMap<String, Any>): Call<JsonObject>

    @GET("api/v1/tickets/{ticketId}/conversations")
    fun getAllConversation(@Path("ticketId") ticketId: Long, @QueryMap options: HashMap<String, Any> = hashMapOf(), @HeaderMap header: HashMap<String, Any> = hashMapOf<String, Any>()): Call<JsonObject>

    /**
     * Both ids are Strings in the path, and the header map defaults to empty, so two ids are
     * enough to build the call.
     */
    @DELETE("api/v1/tickets/{ticket_id}/attachments/{attachment_id}")
    fun deleteAttachment(@Path("ticket_id") ticketId: String, @Path("attachment_id") attachmentId: String, @HeaderMap header: HashMap<String, Any> = hashMapOf<String, Any>()): Call<Void>

    /**
     * This is not multipart. The map alone is the PATCH body for the attachment identified by the
     * two path ids.
     */
    @PATCH("api/v1/tickets/{ticket_id}/attachments/{attachment_id}")
    fun updateAttachment(@Path("ticket_id") ticketId: String, @Path("attachment_id") attachmentId: String, @Body data: HashMap<String, Any>, @HeaderMap header: HashMap<String, Any> = hashMapOf<String, Any>()): Call<ZDAttachment>

    /**
     * Both maps default to empty, so the list request can be built from the ticket id alone.
     */
    @GET("api/v1/tickets/{ticket_id}/comments")
    fun getTicketCommentsList(@Path("ticket_id") ticketId: String, @QueryMap options: HashMap<String, Any> = hashMapOf(), @HeaderMap header: HashMap<String, Any> = hashMapOf<String, Any>()): Call<ZDTicketCommentsList>

    @DELETE("api/v1/tickets/{ticket_id}/comments/{comment_id}")
    fun deleteTicketComment(@Path("ticket_id") ticketId: String, @Path("comment_id") commentId: String, @HeaderMap header: HashMap<String, Any> = hashMapOf<String, Any>()): Call<Void>

    /**
     * The body defaults to an empty map. That empty map is still serialized and sent, so a call
     * with only the ticket id posts an empty body.
     */
    @POST("api/v1/tickets/{ticket_id}/comments")
    fun createTicketComment(@Path("ticket_id") ticketId: Long, @Body data: HashMap<String, Any> = hashMapOf<String, Any>(), @HeaderMap header: HashMap<String, Any> = hashMapOf<String, Any>()): Call<ZDTicketComment>

    @GET("api/v1/tickets/{ticket_id}/comments/{comment_id}")
    fun getTicketComment(@Path("ticket_id") ticketId: String, @Path("comment_id") commentId: String, @HeaderMap header: HashMap<String, Any> = hashMapOf<String, Any>()): Call<ZDTicketComment>

    /**
     * Only the entries present in the map are serialized into the body, and an empty default map
     * sends an empty body.
     */
    @PATCH("api/v1/tickets/{ticket_id}/comments/{comment_id}")
    fun updateTicketComment(@Path("ticket_id") ticketId: String, @Path("comment_id") commentId: String, @Body data: HashMap<String, Any> = hashMapOf<String, Any>(), @HeaderMap header: HashMap<String, Any> = hashMapOf<String, Any>()): Call<ZDTicketComment>

    /**
     * The upload is not tied to a ticket, contact, task or account path. The part is sent as is
     * and the server's reply maps to ZDAttachment.
     */
    @Multipart
    @POST("api/v1/uploads")
    fun uploadFile(@Part file: MultipartBody.Part, @HeaderMap header: HashMap<String, Any> = hashMapOf<String, Any>()): Call<ZDAttachment>

    /**
     * Both the body and the headers are required and have no defaults.
     */
    @POST("api/v1/tickets")
    fun createTicket(@Body data: HashMap<String, Any>, @HeaderMap headerParams: HashMap<String, Any>): Call<ZDTicketDetail>

    @GET("api/v1/tickets/{ticket_id}/tasks")
    fun getTicketTasksList(@Path("ticket_id") ticketId: String, @QueryMap options: HashMap<String, Any> = hashMapOf(), @HeaderMap header: HashMap<String, Any> = hashMapOf<String, Any>()): Call<ZDTaskList>

    /**
     * This is the only multipart method that also takes a QueryMap. Its entries go into the URL
     * query next to the file part, and the options map has no default.
     */
    @Multipart
    @POST("api/v1/tickets/{ticket_id}/attachments")
    fun createAttachment(@Path("ticket_id") ticketId: Long, @Part file: MultipartBody.Part, @QueryMap options: HashMap<String, Any>, @HeaderMap header: HashMap<String, Any>): Call<ZDAttachment>

    @GET("api/v1/tickets/{ticket_id}/attachments")
    fun listAllAttachments(@Path("ticket_id") ticketId: Long, @QueryMap options: HashMap<String, Any> = hashMapOf(), @HeaderMap header: HashMap<String, Any> = hashMapOf<String, Any>()): Call<ZDAttachmentsList>

    @GET("api/v1/tickets/{ticketId}/comments/{commentId}/attachments/{attachmentId}/content")
    fun downloadCommentAttachment(@Path("ticketId") ticketId: Long, @Path("commentId") commentId: Long, @Path("attachmentId") attachmentId: Long, @HeaderMap header: HashMap<String, Any> = hashMapOf<String, Any>()): Call<ResponseBody>


    /**
     * The move request carries its inputs as query parameters, with no body, and ignores the
     * response body.
     */
    @POST("api/v1/tickets/{ticket_id}/move")
    fun moveTicket(@Path("ticket_id") ticketId: String, @QueryMap options: HashMap<String, Any> = hashMapOf(), @HeaderMap header: HashMap<String, Any> = hashMapOf<String, Any>()): Call<Void>

    /**
     * The body map holds the merge input, and the path carries the ticket id.
     */
    @POST("api/v1/tickets/{ticket_id}/merge")
    fun mergeTwoTickets(@Path("ticket_id") ticketId: String, @Body data: HashMap<String, Any>, @HeaderMap headerParams: HashMap<String, Any> = hashMapOf<String, Any>()): Call<ZDTicketDetail>

    /**
     * This request has no body and no query. The two path ids are its only inputs besides the
     * headers.
     */
    @POST("api/v1/tickets/{ticket_id}/threads/{thread_id}/split")
    fun splitTicket(@Path("ticket_id") ticketId: String, @Path("thread_id") threadId: String, @HeaderMap header: HashMap<String, Any> = hashMapOf<String, Any>()): Call<ZDTicketDetail>

    /**
     * Both maps default to empty, unlike getAgent, where they are required.
     */
    @GET("api/v1/agents")
    fun listAllAgents(@QueryMap params: HashMap<String, Any> = hashMapOf(), @HeaderMap headerParams: HashMap<String, Any> = hashMapOf<String, Any>()): Call<ZDAgentList>

    /**
     * Both ids are Longs. The header map has no default, and the response body is discarded.
     */
    @DELETE("api/v1/tasks/{task_id}/attachments/{attachment_id}")
    fun deleteTaskAttachment(@Path("task_id") taskId: Long, @Path("attachment_id") attachmentId: Long, @HeaderMap header: HashMap<String, Any>): Call<Void>

    /**
     * Body and headers are both required. The reply is parsed as ZDTasksDetail.
     */
    @POST("api/v1/tasks")
    fun createTask(@Body data: HashMap<String, Any>, @HeaderMap header: HashMap<String, Any>): Call<ZDTasksDetail>

    @GET("api/v1/tasks/{task_id}")
    fun getTask(@Path("task_id") taskId: Long, @QueryMap options: HashMap<String, Any> = hashMapOf(), @HeaderMap header: HashMap<String, Any> = hashMapOf<String, Any>()): Call<ZDTasksDetail>

    /**
     * The file part is sent unchanged to the task's attachments path. Headers must be passed.
     */
    @Multipart
    @POST("api/v1/tasks/{task_id}/attachments")
    fun createTaskAttachment(@Path("task_id") taskId: Long, @Part file: MultipartBody.Part, @HeaderMap header: HashMap<String, Any>): Call<ZDAttachment>

    @GET("api/v1/tasks/{task_id}/attachments")
    fun listAllTaskAttachments(@Path("task_id") taskId: Long, @QueryMap options: HashMap<String, Any> = hashMapOf(), @HeaderMap header: HashMap<String, Any> = hashMapOf<String, Any>()): Call<ZDAttachmentsList>

    @GET("api/v1/tasks")
    fun listAllTasks(@QueryMap options: HashMap<String, Any> = hashMapOf(), @HeaderMap header: HashMap<String, Any> = hashMapOf<String, Any>()): Call<ZDTaskList>

    /**
     * taskId is a String here but a Long in getTask. Either way it reaches the path through
     * toString.
     */
    @PATCH("api/v1/tasks/{task_id}")
    fun updateTask(@Path("task_id") taskId: String, @Body data: HashMap<String, Any>, @HeaderMap header: HashMap<String, Any>): Call<ZDTasksDetail>

    /**
     * A POST to a fixed path with the body map as payload. The response body is dropped, so the
     * HTTP status is the only result.
     */
    @POST("api/v1/tickets/updateMany")
    fun updateManyTickets(@Body data: HashMap<String, Any>, @HeaderMap header: HashMap<String, Any>): Call<Void>

    /**
     * The body map is the whole input, and as with updateManyTickets only the status code is
     * observable.
     */
    @POST("api/v1/tickets/markSpam")
    fun markTicketAsSpam(@Body body: HashMap<String, Any>, @HeaderMap header: HashMap<String, Any>): Call<Void>

    /**
     * The Long ticket id goes into the path. Optional query options filter or page the list as the
     * caller supplies them.
     */
    @GET("api/v1/tickets/{ticket_id}/timeEntry")
    fun getTicketTimeEntryList(@Path("ticket_id") ticketId: Long, @QueryMap options: HashMap<String, Any> = hashMapOf(), @HeaderMap header: HashMap<String, Any> = hashMapOf<String, Any>()): Call<ZDTicketTimeEntryList>

    @GET("api/v1/tickets/{ticket_id}/timeEntry/{timeEntry_id}")
    fun getTicketTimeEntry(@Path("ticket_id") ticketId: Long, @Path("timeEntry_id") timeEntryId: Long, @QueryMap options: HashMap<String, Any> = hashMapOf(), @HeaderMap header: HashMap<String, Any> = hashMapOf<String, Any>()): Call<ZDTicketTimeEntry>

    /**
     * ticketId is a String for creation, while the other time-entry methods take Longs.
     */
    @POST("api/v1/tickets/{ticket_id}/timeEntry")
    fun addNewTicketTimeEntry(@Path("ticket_id") ticketId: String, @Body data: HashMap<String, Any>, @HeaderMap header: HashMap<String, Any>): Call<ZDTicketTimeEntry>

    /**
     * This update uses PUT, unlike the other updates in this interface, which use PATCH. The whole
     * map is sent as the body.
     */
    @PUT("api/v1/tickets/{ticket_id}/timeEntry/{timeEntry_id}")
    fun updateTicketTimeEntry(@Path("ticket_id") ticketId: Long, @Path("timeEntry_id") timeEntryId: Long, @Body data: HashMap<String, Any>, @HeaderMap header: HashMap<String, Any>): Call<ZDTicketTimeEntry>

    /**
     * The delete takes two Long ids and discards the response body.
     */
    @DELETE("api/v1/tickets/{ticket_id}/timeEntry/{timeEntry_id}")
    fun deleteTicketTimeEntry(@Path("ticket_id") ticketId: Long, @Path("timeEntry_id") timeEntryId: Long, @HeaderMap header: HashMap<String, Any>): Call<Void>

    /**
     * The params map has no default, so an empty map must be passed when no query parameters are
     * wanted.
     */
    @GET("api/v1/tickets/{ticketId}/threads")
    fun getTicketThreadsList(@Path("ticketId") ticketId: Long, @QueryMap params: HashMap<String, Any>, @HeaderMap headerParams: HashMap<String, Any>): Call<ZDThreadList>

    @GET("api/v1/tickets/{ticketId}/threads/{threadId}")
    fun getThread(@Path("ticketId") ticketId: Long, @Path("threadId") threadId: Long, @HeaderMap headerParams: HashMap<String, Any>): Call<ZDThreadDetail>

    /**
     * The three ids select the attachment. The content arrives as a raw, buffered ResponseBody
     * that the caller must close.
     */
    @GET("api/v1/tickets/{ticketId}/threads/{threadId}/attachments/{attachmentId}/content")
    fun downloadThreadAttachment(@Path("ticketId") ticketId: Long, @Path("threadId") threadId: Long, @Path("attachmentId") attachmentId: Long, @HeaderMap header: HashMap<String, Any>): Call<ResponseBody>

    /**
     * The headers are declared before the body. Retrofit binds arguments by annotation, not by
     * position, so the order only affects Kotlin call sites.
     */
    @POST("api/v1/tickets/{ticketId}/sendReply")
    fun sendEmailReply(@Path("ticketId") ticketId: Long, @HeaderMap headerParams: HashMap<String, Any>, @Body body: HashMap<String, Any>): Call<ZDThreadDetail>

    /**
     * Same shape as sendEmailReply, differing only in the draftReply path segment.
     */
    @POST("api/v1/tickets/{ticketId}/draftReply")
    fun draftEmailReply(@Path("ticketId") ticketId: Long, @HeaderMap headerParams: HashMap<String, Any>, @Body body: HashMap<String, Any>): Call<ZDThreadDetail>

    @DELETE("api/v1/tickets/{ticketId}/threads/{threadId}/attachments/{attachmentId}")
    fun deleteThreadAttachment(@Path("ticketId") ticketId: Long, @Path("threadId") threadId: Long, @Path("attachmentId") attachmentId: Long, @HeaderMap headerParams: HashMap<String, Any>): Call<Void>

    /**
     * The thread id fills the draftReply/{threadId} segment. The body map holds the changed draft
     * fields.
     */
    @PATCH("api/v1/tickets/{ticketId}/draftReply/{threadId}")
    fun updateDraft(@Path("ticketId") ticketId: Long, @Path("threadId") threadId: Long, @HeaderMap headerParams: HashMap<String, Any>, @Body body: HashMap<String, Any>): Call<ZDThreadDetail>

    @GET("api/v1/mailReplyAddress")
    fun getMailReplyList(@QueryMap options: HashMap<String, Any> = hashMapOf(), @HeaderMap header: HashMap<String, Any> = hashMapOf<String, Any>()): Call<ZDMailReplyAddressList>

    /**
     * The account id is a Long, and the query params map is required.
     */
    @GET("api/v1/accounts/{account_id}/tickets")
    fun getTicketsByAccount(@Path("account_id") accountId: Long, @QueryMap params: HashMap<String, Any>, @HeaderMap header: HashMap<String, Any>): Call<ZDTicketsList>

    @GET("api/v1/contacts/{contact_Id}/tickets")
    fun getTicketsByContact(@Path("contact_Id") contactId: String, @QueryMap params: HashMap<String, Any>, @HeaderMap header: HashMap<String, Any>): Call<ZDTicketsList>

    @GET("api/v1/accounts/{account_id}/attachments")
    fun listAllAccountAttachments(@Path("account_id") accountId: Long, @QueryMap params: HashMap<String, Any>, @HeaderMap headerParams: HashMap<String, Any>): Call<ZDAttachmentsList>

    /**
     * The header map comes before the body here. Both are required.
     */
    @POST("api/v1/accounts")
    fun createAccount(@HeaderMap headerParams: HashMap<String, Any>, @Body body: HashMap<String, Any>): Call<ZDAccountDetail>

    @GET("api/v1/accounts/{accountId}")
    fun getAccount(@Path("accountId") accountId: Long, @HeaderMap headerParams: HashMap<String, Any>): Call<ZDAccountDetail>

    @PATCH("api/v1/accounts/{accountId}")
    fun updateAccount(@Path("accountId") accountId: Long, @HeaderMap headerParams: HashMap<String, Any>, @Body body: HashMap<String, Any>): Call<ZDAccountDetail>

    /**
     * options defaults to empty but headerParams does not, so Kotlin callers that skip options
     * must pass headerParams by name.
     */
    @GET("api/v1/accounts")
    fun listAllAccounts(@QueryMap options: HashMap<String, Any> = hashMapOf(), @HeaderMap headerParams: HashMap<String, Any>): Call<ZDAccountsList>

    /**
     * The query map carries the search criteria, and the typed result is ZDSearchAccountsList.
     */
    @GET("api/v1/accounts/search")
    fun searchAccounts(@QueryMap queryParams: HashMap<String, Any>, @HeaderMap headerParams: HashMap<String, Any>): Call<ZDSearchAccountsList>

    @GET("api/v1/tickets/search")
    fun searchTickets(@QueryMap queryParams: HashMap<String, Any>, @HeaderMap headerParams: HashMap<String, Any>): Call<ZDSearchTicketsList>

    /**
     * Both maps default to empty, unlike searchAccounts and searchTickets, where they are
     * required.
     */
    @GET("api/v1/contacts/search")
    fun searchContacts(@QueryMap options: HashMap<String, Any> = hashMapOf(), @HeaderMap header: HashMap<String, Any> = hashMapOf<String, Any>()): Call<ZDSearchContactsList>

    @GET("api/v1/tasks/search")
    fun searchTasks(@QueryMap options: HashMap<String, Any> = hashMapOf(), @HeaderMap header: HashMap<String, Any> = hashMapOf<String, Any>()): Call<ZDSearchTasksList>

    /**
     * Same multipart pattern as the contact and task attachment uploads. The single unnamed part
     * is sent as given.
     */
    @Multipart
    @POST("api/v1/accounts/{account_id}/attachments")
    fun createAccountAttachment(@Path("account_id") accountId: Long, @Part file: MultipartBody.Part, @HeaderMap header: HashMap<String, Any>): Call<ZDAttachment>

    @DELETE("api/v1/accounts/{account_id}/attachments/{attachment_id}")
    fun deleteAccountAttachment(@Path("account_id") accountId: Long, @Path("attachment_id") attachmentId: Long, @HeaderMap header: HashMap<String, Any>): Call<Void>

    /**
     * Both maps are required, with no defaults.
     */
    @GET("api/v1/contracts")
    fun listAllContracts(@QueryMap params: HashMap<String, Any>, @HeaderMap header: HashMap<String, Any>): Call<ZDContractList>

    /**
     * Only the path id and the headers are sent. No query options are accepted.
     */
    @GET("api/v1/contracts/{contract_id}")
    fun getContract(@Path("contract_id") contractId: Long, @HeaderMap header: HashMap<String, Any> = hashMapOf<String, Any>()): Call<ZDContractDetail>
}
