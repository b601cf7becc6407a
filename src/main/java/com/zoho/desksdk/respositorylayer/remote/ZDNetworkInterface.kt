/*
 * Declares the Retrofit API for the desk REST service and builds working implementations of it.
 * Each interface method describes one HTTP request: callers pass query, header and body values as
 * HashMaps, and the response comes back as a Gson-parsed model, a raw JsonObject, a ResponseBody
 * stream, or nothing for Void. ServiceProvider holds one OkHttpClient.Builder that is set up once
 * on first access with timeouts, optional body logging and ServiceProviderInterceptor.
 * createService then builds a Retrofit instance against the SDK's current base URL. Every method
 * returns a Call, and nothing is sent until the caller executes or enqueues it.
 */
package com.zoho.desksdk.respositorylayer.remote

import com.google.gson.JsonObject
import com.zoho.desksdk.ZDeskSdk
import com.zoho.desksdk.accounts.ZDAccountDetail
import com.zoho.desksdk.accounts.ZDAccountsList
import com.zoho.desksdk.agents.ZDAgentDetail
import com.zoho.desksdk.agents.ZDAgentList
import com.zoho.desksdk.agentsignature.ZDAgentSignature
import com.zoho.desksdk.attachments.ZDAttachment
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

import java.util.HashMap
import java.util.concurrent.TimeUnit

import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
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
import retrofit2.http.Url

/**
 * Retrofit end points list
 *
 * Api endpoints for the desk network calls
 */
interface ZDNetworkInterface {

    /**
     * This query map is marked encoded, so Retrofit copies its keys and values into the URL
     * unchanged; callers must percent-encode spaces, commas and the like themselves. The other
     * query maps here are encoded by Retrofit. In any query or header map, a null key or value
     * makes Retrofit throw when the request is built.
     */
    @GET("api/v1/tickets")
    fun getAllTickets(@QueryMap(encoded = true) options: HashMap<String, Any>,
                      @HeaderMap headerParams: HashMap<String, Any>): retrofit2.Call<ZDTicketsList>

    /**
     * The Gson converter turns the HashMap body into a JSON object: keys become field names, and
     * nested maps or lists become nested JSON.
     */
    @POST("api/v1/tickets")
    fun createTicket(@Body data: HashMap<String, Any>,
                     @HeaderMap headerParams: HashMap<String, Any>): retrofit2.Call<ZDTicketDetail>


    /**
     * Returns a raw Gson JsonObject rather than a model, so the caller reads the fields itself. A
     * ticket id such as "123" is put into the path, and Retrofit percent-encodes characters such
     * as "/".
     */
    @GET("api/v1/tickets/{ticket_id}")
    fun getTicketDetail(@Path("ticket_id")ticketId: String,
                        @QueryMap options: HashMap<String, Any>,
                        @HeaderMap headerParams: HashMap<String, Any>): retrofit2.Call<JsonObject>

    /**
     * Each header map entry becomes one request header, and its value is sent using toString.
     */
    @GET("api/v1/mailReplyAddress")
    fun getMailReplyList(@QueryMap options: HashMap<String, Any>,
                         @HeaderMap header: HashMap<String, Any>): retrofit2.Call<ZDMailReplyAddressList>

    /**
     * The module argument fills the first path segment after api/v1; for example, "tickets"
     * produces api/v1/tickets/views.
     */
    @GET("api/v1/{module}/views")
    fun listAllView(@Path("module") module: String,
                    @QueryMap options: HashMap<String, Any>,
                    @HeaderMap header: HashMap<String, Any>): retrofit2.Call<ZDViewsList>

    @GET("api/v1/accounts")
    fun listAllAccounts(@QueryMap options: HashMap<String, Any>,
                        @HeaderMap headerParams: HashMap<String, Any>): retrofit2.Call<ZDAccountsList>

    /**
     * The results can cover several entity types, so the response stays a JsonObject for the
     * caller to split.
     */
    @GET("api/v1/search")
    fun searchAcrossEntities(@QueryMap queryParams:HashMap<String,Any>,
                             @HeaderMap headerParams: HashMap<String, Any>): retrofit2.Call<JsonObject>

    @GET("api/v1/ticketsCount")
    fun getTicketCount(@QueryMap options:HashMap<String,Any>,
                       @HeaderMap header:HashMap<String,Any>): retrofit2.Call<ZDTicketCount>

    /**
     * Long path values are written with toString, so an account id of 42 produces
     * api/v1/accounts/42/tickets.
     */
    @GET("api/v1/accounts/{account_id}/tickets")
    fun getTicketsByAccount(
            @Path("account_id")accountId:Long,
            @QueryMap params:HashMap<String,Any>,
            @HeaderMap header:HashMap<String,Any>
    ):retrofit2.Call<ZDTicketsList>

    @GET("api/v1/contacts/{contact_Id}/tickets")
    fun getTicketsByContact(
            @Path("contact_Id")contactId:String,
            @QueryMap params:HashMap<String,Any>,
            @HeaderMap header:HashMap<String,Any>
    ):retrofit2.Call<ZDTicketsList>

    /**
     * Here the ticket id is a Long, while the ticket detail and comment calls take it as a String;
     * both become the same path text.
     */
    @GET("api/v1/tickets/{ticket_id}/attachments")
    fun listAllAttachments(@Path("ticket_id")ticketId:Long,
                           @QueryMap options:HashMap<String,Any>,
                           @HeaderMap header:HashMap<String,Any>):retrofit2.Call<ZDAttachmentsList>

    @GET("api/v1/tickets/{ticket_id}/comments")
    fun getTicketCommentsList(@Path("ticket_id")ticketId:String,
                              @QueryMap options: HashMap<String, Any>,
                              @HeaderMap header:HashMap<String,Any>):retrofit2.Call<ZDTicketCommentsList>

    /**
     * Call<Void> makes Retrofit discard any response body, so success is judged only from the HTTP
     * status on the Response.
     */
    @DELETE("api/v1/tickets/{ticket_id}/comments/{comment_id}")
    fun deleteTicketComment(@Path("ticket_id") ticketId: String,
                            @Path("comment_id") commentId: String,
                            @HeaderMap header: HashMap<String, Any>): retrofit2.Call<Void>

    @GET("api/v1/tickets/{ticket_id}/comments/{comment_id}")
    fun getTicketComment(@Path("ticket_id") ticketId: String,
                         @Path("comment_id") commentId: String,
                         @HeaderMap header: HashMap<String, Any>): retrofit2.Call<ZDTicketComment>

    /**
     * Posts the comment fields as a JSON body under the given ticket and parses the reply as a
     * ZDTicketComment.
     */
    @POST("api/v1/tickets/{ticket_id}/comments")
    fun createTicketComment(@Path("ticket_id") ticketId: Long,
                            @Body data: HashMap<String, Any>,
                            @HeaderMap header: HashMap<String, Any>): retrofit2.Call<ZDTicketComment>

    /**
     * Both ids are substituted by name, not by position, so each must go to its matching
     * parameter.
     */
    @PATCH("api/v1/tickets/{ticket_id}/comments/{comment_id}")
    fun updateTicketComment(@Path("ticket_id") ticketId: String,
                            @Path("comment_id") commentId: String,
                            @Body data: HashMap<String, Any>,
                            @HeaderMap header: HashMap<String, Any>): retrofit2.Call<ZDTicketComment>

    @GET("api/v1/tickets/{ticket_id}/tasks")
    fun getTicketTasksList(@Path("ticket_id") ticketId: String,
                           @QueryMap options: HashMap<String, Any>,
                           @HeaderMap header: HashMap<String, Any>): retrofit2.Call<ZDTaskList>

    /**
     * Lists the time entries of one ticket; the query map carries any paging or filter options the
     * caller supplies.
     */
    @GET("api/v1/tickets/{ticket_id}/timeEntry")
    fun getTicketTimeEntryList(@Path("ticket_id") ticketId: Long,
                               @QueryMap options: HashMap<String, Any>,
                               @HeaderMap header: HashMap<String, Any>): retrofit2.Call<ZDTicketTimeEntryList>

    /**
     * Takes the same ticket and time entry path as the delete and update calls below, but uses GET
     * with an extra query map.
     */
    @GET("api/v1/tickets/{ticket_id}/timeEntry/{timeEntry_id}")
    fun getTicketTimeEntry(@Path("ticket_id") ticketId: Long,
                           @Path("timeEntry_id") timeEntryId: Long,
                           @QueryMap options: HashMap<String, Any>,
                           @HeaderMap header: HashMap<String, Any>): retrofit2.Call<ZDTicketTimeEntry>

    /**
     * Takes no query map, so only the path and headers change the request.
     */
    @GET("api/v1/tickets/{ticket_id}/resolution")
    fun getResolution(@Path("ticket_id") ticketId: Long,
                      @HeaderMap headerParams: HashMap<String, Any>): retrofit2.Call<ZDResolution>

    /**
     * The merge request is posted to the path of the given ticket, and the reply is parsed as a
     * ZDTicketDetail.
     */
    @POST("api/v1/tickets/{ticket_id}/merge")
    fun mergeTwoTickets(@Path("ticket_id") ticketId: String,
                        @Body data: HashMap<String, Any>,
                        @HeaderMap headerParams: HashMap<String, Any>): retrofit2.Call<ZDTicketDetail>

    @POST("api/v1/tickets/{ticket_id}/move")
    fun moveTicket(@Path("ticket_id") ticketId: String,
                   @QueryMap options: HashMap<String, Any>,
                   @HeaderMap header: HashMap<String, Any>): retrofit2.Call<Void>

    @DELETE("api/v1/tickets/{ticket_id}/timeEntry/{timeEntry_id}")
    fun deleteTicketTimeEntry(@Path("ticket_id") ticketId: Long,
                              @Path("timeEntry_id") timeEntryId: Long,
                              @HeaderMap header: HashMap<String, Any>): retrofit2.Call<Void>

    /**
     * Uses PUT with the full body map, whereas the comment and ticket updates use PATCH.
     */
    @PUT("api/v1/tickets/{ticket_id}/timeEntry/{timeEntry_id}")
    fun updateTicketTimeEntry(@Path("ticket_id") ticketId: Long,
                              @Path("timeEntry_id") timeEntryId: Long,
                              @Body data: HashMap<String, Any>,
                              @HeaderMap header: HashMap<String, Any>): retrofit2.Call<ZDTicketTimeEntry>

    /**
     * The ticket id is a String here, while the other time entry calls take a Long.
     */
    @POST("api/v1/tickets/{ticket_id}/timeEntry")
    fun addNewTicketTimeEntry(@Path("ticket_id") ticketId: String,
                              @Body data: HashMap<String, Any>,
                              @HeaderMap header: HashMap<String, Any>): retrofit2.Call<ZDTicketTimeEntry>

    /**
     * Call is the imported retrofit2.Call, the same type the other methods spell out in full.
     */
    @POST("api/v1/tickets/markSpam")
    fun markTicketAsSpam(@Body body: HashMap<String, Any>,
                         @HeaderMap header: HashMap<String, Any>) : Call<Void>

    /**
     * Sends no body: the ticket and thread ids in the path are the whole request, apart from
     * headers.
     */
    @POST("api/v1/tickets/{ticket_id}/threads/{thread_id}/split")
    fun splitTicket(@Path("ticket_id")ticketId:String,
                    @Path("thread_id")threadId:String,
                    @HeaderMap header:HashMap<String, Any>):retrofit2.Call<ZDTicketDetail>

    @PATCH("api/v1/tickets/{ticket_id}")
    fun updateTicket(@Path("ticket_id") ticketId: String,
                     @Body data: HashMap<String, Any>,
                     @HeaderMap header: HashMap<String, Any>):retrofit2.Call<ZDTicketDetail>

    /**
     * The PATCH body carries the attachment fields to send, and the reply is parsed as a
     * ZDAttachment.
     */
    @PATCH("api/v1/tickets/{ticket_id}/attachments/{attachment_id}")
    fun updateAttachment(@Path("ticket_id") ticketId: String,
                         @Path("attachment_id") attachmentId: String,
                         @Body data: HashMap<String, Any>,
                         @HeaderMap header: HashMap<String, Any>): retrofit2.Call<ZDAttachment>

    @DELETE("api/v1/tickets/{ticket_id}/attachments/{attachment_id}")
    fun deleteAttachment(@Path("ticket_id") ticketId: String,
                         @Path("attachment_id") attachmentId: String,
                         @HeaderMap header: HashMap<String, Any>): retrofit2.Call<Void>

    @GET
    fun downloadAttachment(
            @Url attachmentUrl: String,
            @QueryMap options: HashMap<String, Any>,
            @HeaderMap header: HashMap<String, Any>): retrofit2.Call<ResponseBody>

    /**
     * Sends one JSON body for several tickets and ignores the response body.
     */
    @POST("api/v1/tickets/updateMany")
    fun updateManyTickets(@Body data: HashMap<String, Any>,
                          @HeaderMap header: HashMap<String, Any>): retrofit2.Call<Void>

    /**
     * The query map is named data but is still sent as URL query parameters, not as a body.
     */
    @GET("api/v1/departments")
    fun listAllDepartments(@QueryMap data: HashMap<String, Any>,
                                   @HeaderMap headerParams: HashMap<String, Any>): Call<ZDDepartmentList>

    @GET("api/v1/agents")
    fun listAllAgents(@QueryMap params: HashMap<String, Any>,
                      @HeaderMap headerParams: HashMap<String, Any>): Call<ZDAgentList>

    /**
     * The agent id goes into the path, and the query map adds any optional parameters.
     */
    @GET("api/v1/agents/{agentId}")
    fun getAgent(@Path("agentId") agentId: Long,
                 @QueryMap params: HashMap<String, Any>,
                 @HeaderMap headerParams: HashMap<String, Any>): Call<ZDAgentDetail>

    /**
     * Returns a JsonObject rather than a model, so the caller interprets each conversation entry.
     */
    @GET("api/v1/tickets/{ticketId}/conversations")
    fun getAllConversation(@Path("ticketId") ticketId: Long,
                           @QueryMap options: HashMap<String, Any>,
                           @HeaderMap header: HashMap<String, Any>): Call<JsonObject>

    /**
     * Lists threads for one ticket and parses them into ZDThreadList, while getThread fetches a
     * single entry.
     */
    @GET("api/v1/tickets/{ticketId}/threads")
    fun getTicketThreadsList(@Path("ticketId") ticketId: Long,
                             @QueryMap params: HashMap<String, Any>,
                             @HeaderMap headerParams: HashMap<String, Any>): Call<ZDThreadList>

    /**
     * There is no query map, so only the headers can vary between calls.
     */
    @GET("api/v1/organizations")
    fun getOrganizationsList(@HeaderMap headerParams: HashMap<String, Any>): Call<ZDOrganizationList>

    @GET("api/v1/organizations/{org_id}")
    fun getOrganization(@Path("org_id")orgId:Long,
                        @HeaderMap headerParams: HashMap<String, Any>): Call<ZDOrganization>

    @GET("api/v1/departments/{department_id}")
    fun getDepartment(@Path("department_id") departmentId: Long,
                      @HeaderMap headerParams: HashMap<String, Any>): Call<ZDDepartment>

    /**
     * All three ids are Longs and must all be given; each is substituted into its own path
     * segment.
     */
    @DELETE("api/v1/tickets/{ticketId}/threads/{threadId}/attachments/{attachmentId}")
    fun deleteThreadAttachment(@Path("ticketId")ticketId:Long,
                               @Path("threadId")threadId:Long,
                               @Path("attachmentId")attachmentId:Long,
                               @HeaderMap headerParams:HashMap<String,Any>):retrofit2.Call<Void>

    @GET("api/v1/tickets/{ticketId}/threads/{threadId}")
    fun getThread(@Path("ticketId")ticketId:Long,
                  @Path("threadId")threadId:Long,
                  @HeaderMap headerParams:HashMap<String, Any>):retrofit2.Call<ZDThreadDetail>

    /**
     * Reads the agent's signatures, while the next two calls write them: one by PATCH and one by
     * POST to a separate action path.
     */
    @GET("api/v1/agents/{agent_id}/signatures")
    fun getSignaturesOfAgent(@Path("agent_id")agentId:Long,
                             @HeaderMap header:HashMap<String, Any>):Call<ZDAgentSignature>

    @PATCH("api/v1/agents/{agent_id}/signatures")
    fun updateSignaturesOfAgent(@Path("agent_id")agentId:Long,
                                @Body data: HashMap<String, Any>,
                                @HeaderMap header:HashMap<String, Any>):Call<ZDAgentSignature>

    @POST("api/v1/agents/{agent_id}/updateCustomizedSignature")
    fun updateCustomizedSignaturesOfAgent(@Path("agent_id")agentId:Long,
                                          @Body data: HashMap<String, Any>,
                                          @HeaderMap header:HashMap<String, Any>):Call<ZDAgentSignature>

    /**
     * Creates a task from a JSON body, and the reply is parsed into ZDTasksDetail.
     */
    @POST("api/v1/tasks")
    fun createTask(@Body data: HashMap<String, Any>,
                   @HeaderMap header: HashMap<String, Any>): Call<ZDTasksDetail>

    /**
     * The task id is a String for update but a Long for getTask; both produce the same path text.
     */
    @PATCH("api/v1/tasks/{task_id}")
    fun updateTask(@Path("task_id") taskId: String,
                   @Body data: HashMap<String, Any>,
                   @HeaderMap header: HashMap<String, Any>): Call<ZDTasksDetail>

    @GET("api/v1/tasks/{task_id}")
    fun getTask(@Path("task_id") taskId: Long,
                @QueryMap options: HashMap<String, Any>,
                @HeaderMap header: HashMap<String, Any>): Call<ZDTasksDetail>

    @GET("api/v1/tasks")
    fun listAllTasks(@QueryMap options: HashMap<String, Any>,
                             @HeaderMap header: HashMap<String, Any>): Call<ZDTaskList>

    /**
     * Contacts, tasks, accounts and tickets each have their own search path and result type,
     * separate from the cross-entity search above.
     */
    @GET("api/v1/contacts/search")
    fun searchContacts(@QueryMap options: HashMap<String, Any>,
                       @HeaderMap header: HashMap<String, Any>): Call<ZDSearchContactsList>

    @Multipart
    @POST("api/v1/tickets/{ticket_id}/attachments")
    fun createAttachment(@Path("ticket_id") ticketId: Long,
                         @Part file: MultipartBody.Part,
                         @QueryMap options: HashMap<String, Any>,
                         @HeaderMap header: HashMap<String, Any>): Call<ZDAttachment>

    /**
     * Lists contacts with optional query parameters, and the reply is parsed as ZDContactsList.
     */
    @GET("api/v1/contacts")
    fun getAllContacts(@QueryMap options: HashMap<String, Any>,
                       @HeaderMap header: HashMap<String, Any>): Call<ZDContactsList>

    @GET("api/v1/contracts")
    fun listAllContracts(@QueryMap params: HashMap<String, Any>,
                         @HeaderMap header: HashMap<String, Any>): Call<ZDContractList>

    @GET("api/v1/tasks/search")
    fun searchTasks(@QueryMap options: HashMap<String, Any>,
                    @HeaderMap header: HashMap<String, Any>): Call<ZDSearchTasksList>

    @GET("api/v1/accounts/search")
    fun searchAccounts(@QueryMap queryParams: HashMap<String, Any>,
                       @HeaderMap headerParams: HashMap<String, Any>): Call<ZDSearchAccountsList>

    @GET("api/v1/tickets/search")
    fun searchTickets(@QueryMap queryParams: HashMap<String, Any>,
                      @HeaderMap headerParams: HashMap<String, Any>): Call<ZDSearchTicketsList>

    /**
     * Account attachments use a Long account id in the path, as the contact and task attachment
     * lists do.
     */
    @GET("api/v1/accounts/{account_id}/attachments")
    fun listAllAccountAttachments(@Path("account_id")accountId:Long,
                                  @QueryMap params: HashMap<String, Any>,
                                  @HeaderMap headerParams: HashMap<String, Any>): Call<ZDAttachmentsList>

    @GET("api/v1/contacts/{contact_id}/attachments")
    fun listAllContactAttachments(@Path("contact_id")contactId:Long,
                                  @QueryMap options: HashMap<String, Any>,
                                  @HeaderMap header: HashMap<String, Any>): Call<ZDAttachmentsList>

    /**
     * The header map comes before the body in the parameter order, but Retrofit binds each
     * parameter by its annotation, not its position.
     */
    @POST("api/v1/accounts")
    fun createAccount(@HeaderMap headerParams: HashMap<String, Any>,
                      @Body body: HashMap<String, Any>): Call<ZDAccountDetail>

    /**
     * Updates an account by PATCH, with the header map and body passed in the same order as
     * createAccount.
     */
    @PATCH("api/v1/accounts/{accountId}")
    fun updateAccount(@Path("accountId")accountId:Long,
                      @HeaderMap headerParams: HashMap<String, Any>,
                      @Body body: HashMap<String, Any>): Call<ZDAccountDetail>
    /**
     * Removes one attachment from an account and ignores the response body.
     */
    @DELETE("api/v1/accounts/{account_id}/attachments/{attachment_id}")
    fun deleteAccountAttachment(@Path("account_id") accountId: Long,
                                @Path("attachment_id") attachmentId: Long,
                                @HeaderMap header: HashMap<String, Any>): retrofit2.Call<Void>
    /**
     * Uploads a single multipart file to an account; unlike ticket attachments, it sends no query
     * map.
     */
    @Multipart
    @POST("api/v1/accounts/{account_id}/attachments")
    fun createAccountAttachment(@Path("account_id")accountId:Long,
                                @Part file: MultipartBody.Part,
                                @HeaderMap header: HashMap<String, Any>): retrofit2.Call<ZDAttachment>

    @GET("api/v1/accounts/{accountId}")
    fun getAccount(@Path("accountId")accountId:Long,
                   @HeaderMap headerParams: HashMap<String, Any>): Call<ZDAccountDetail>

    @POST("api/v1/contacts")
    fun createContact(@Body data: HashMap<String, Any>,
                      @HeaderMap header: HashMap<String, Any>): Call<ZDContactDetail>

    /**
     * Uploads to a general uploads path that has no parent entity id; the reply is parsed as a
     * ZDAttachment.
     */
    @Multipart
    @POST("api/v1/uploads")
    fun uploadFile(@Part file: MultipartBody.Part, @HeaderMap header: HashMap<String, Any>): Call<ZDAttachment>

    /**
     * Works like the account and contact attachment uploads, with a Long task id in the path.
     */
    @Multipart
    @POST("api/v1/tasks/{task_id}/attachments")
    fun createTaskAttachment(@Path("task_id") taskId: Long, @Part file: MultipartBody.Part, @HeaderMap header: HashMap<String, Any>): retrofit2.Call<ZDAttachment>

    @DELETE("api/v1/tasks/{task_id}/attachments/{attachment_id}")
    fun deleteTaskAttachment(@Path("task_id") taskId: Long,
                             @Path("attachment_id") attachmentId: Long,
                             @HeaderMap header: HashMap<String, Any>): retrofit2.Call<Void>

    @GET("api/v1/tasks/{task_id}/attachments")
    fun listAllTaskAttachments(@Path("task_id")taskId:Long,
                               @QueryMap options: HashMap<String, Any>,
                               @HeaderMap header: HashMap<String, Any>): retrofit2.Call<ZDAttachmentsList>

    /**
     * Reads a contact by its Long id, while updateContact takes the id as a String.
     */
    @GET("api/v1/contacts/{contact_id}")
    fun getContact(@Path("contact_id")contactId:Long,
                   @QueryMap options: HashMap<String, Any>,
                   @HeaderMap header: HashMap<String, Any>): Call<ZDContactDetail>

    @PATCH("api/v1/contacts/{contact_id}")
    fun updateContact(@Path("contact_id")contactId:String,
                      @Body data: HashMap<String, Any>,
                      @HeaderMap header: HashMap<String, Any>): Call<ZDContactDetail>

    /**
     * Takes no query map; the contract id in the path selects the record.
     */
    @GET("api/v1/contracts/{contract_id}")
    fun getContract(@Path("contract_id")contractId:Long,
                    @HeaderMap header: HashMap<String, Any>
    ):retrofit2.Call<ZDContractDetail>

    @DELETE("api/v1/contacts/{contact_id}/attachments/{attachment_id}")
    fun deleteContactAttachment(@Path("contact_id")contactId:Long,
                                @Path("attachment_id")attachmentId:Long,
                                @HeaderMap header:HashMap<String,Any>
    ):retrofit2.Call<Void>

    @Multipart
    @POST("api/v1/contacts/{contact_id}/attachments")
    fun createContactAttachment(@Path("contact_id")contactId:Long,
                                @Part file: MultipartBody.Part,
                                @HeaderMap header: HashMap<String, Any>): retrofit2.Call<ZDAttachment>

    /**
     * Lists profiles with optional query parameters, parsed into ZDProfileList.
     */
    @GET("api/v1/profiles")
    fun getProfileList(@QueryMap options: HashMap<String, Any>,
                       @HeaderMap header: HashMap<String, Any>): Call<ZDProfileList>

    /**
     * The header map is named options here, but it is still sent as headers and not as a query.
     */
    @GET("api/v1/layouts")
    fun getLayouts(@QueryMap optionalParams: HashMap<String,Any>,
                   @HeaderMap options: HashMap<String, Any>): Call<ZDLayoutList>

    /**
     * The URL is given on each call; if it is absolute, its host may differ from the base URL, and
     * it still goes through the same client and interceptors.
     */
    @GET
    fun getProfileInfo(@Url url: String,
                       @HeaderMap header: HashMap<String, Any>): Call<ZDIAMProfiles>
    /**
     * As with downloadAttachment, the whole image is buffered in memory, and the ResponseBody
     * should be closed after reading.
     */
    @GET
    fun downloadProfilePicture(@Url url: String,
                               @QueryMap options: HashMap<String, Any>,
                               @HeaderMap header: HashMap<String, Any>): Call<ResponseBody>

    /**
     * Counts are keyed by whatever field values the server returns, so the reply stays a
     * JsonObject.
     */
    @GET("api/v1/ticketsCountByFieldValues")
    fun getTicketCountByField(@QueryMap options: HashMap<String, Any>,
                              @HeaderMap header: HashMap<String, Any>): Call<JsonObject>

    /**
     * The body map allows null values. The default Gson used here leaves null entries out of the
     * JSON instead of sending them as null, so a null value sends no key at all.
     */
    @POST("api/v1/tickets/{ticketId}/sendReply")
    fun sendEmailReply(@Path("ticketId") ticketId: Long,
                       @HeaderMap headerParams: HashMap<String, Any>,
                       @Body body: HashMap<String, Any?>): Call<ZDThreadDetail>

    /**
     * Has the same signature as sendEmailReply, but posts to the draft path; the reply is parsed
     * as a ZDThreadDetail as well.
     */
    @POST("api/v1/tickets/{ticketId}/draftReply")
    fun draftEmailReply(@Path("ticketId") ticketId: Long,
                        @HeaderMap headerParams: HashMap<String, Any>,
                        @Body body: HashMap<String, Any?>): Call<ZDThreadDetail>

    /**
     * Unlike the send and draft calls, this body map does not allow null values.
     */
    @PATCH("api/v1/tickets/{ticketId}/draftReply/{threadId}")
    fun updateDraft(@Path("ticketId") ticketId: Long,
                    @Path("threadId") threadId: Long,
                    @HeaderMap headerParams: HashMap<String, Any>,
                    @Body body: HashMap<String, Any>): Call<ZDThreadDetail>

    /**
     * Fetches a single layout as ZDLayoutDetails, with the query map and headers supplied by the
     * caller.
     */
    @GET("api/v1/myForm")
    fun getMyForm(@QueryMap params: HashMap<String,Any>,
                  @HeaderMap options: HashMap<String, Any>): Call<ZDLayoutDetails>

    /**
     * A Kotlin object, so its init block runs once, on first access, under JVM class
     * initialization.
     */
    object ServiceProvider {
        // One builder is shared by every createService call, so any change to it affects every
        // client built afterwards.
        private val clientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()

        init {
            // The read timeout limits each wait between reads, not the whole transfer, so a slow
            // large download can take longer than 120 seconds in total.
            clientBuilder.readTimeout(120, TimeUnit.SECONDS)
            clientBuilder.connectTimeout(120, TimeUnit.SECONDS)
            // The log flag is read only once, when the object initializes; changing it afterwards
            // does not add or remove the logging interceptor.
            if (ZDeskSdk.instance.zdEnableLogs) {
                val logging = HttpLoggingInterceptor()
                // BODY level prints the headers and full bodies of requests and responses,
                // including every header map value that callers pass in.
                logging.level = HttpLoggingInterceptor.Level.BODY
                clientBuilder.addInterceptor(logging)
            }
            // Application interceptors run in the order they are added, so logging is outermost.
            // The logged request is the one before ServiceProviderInterceptor runs, and the logged
            // response is the one after it.
            clientBuilder.addInterceptor(ServiceProviderInterceptor)
        }

        // Each call reads the base URL again and builds a new Retrofit and a new OkHttpClient from
        // the shared builder. A base URL change therefore affects only services created
        // afterwards.
        fun createService(): ZDNetworkInterface {
            // Retrofit throws unless the base URL's path ends in '/'. Endpoint paths here have no
            // leading slash, so they are appended after that path; a base path of /desk/ plus
            // api/v1/tickets gives /desk/api/v1/tickets.
            val baseUrl:String=ZDeskSdk.instance.getBaseUrl()
            return Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(clientBuilder.build())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ZDNetworkInterface::class.java)
        }


    }
}
