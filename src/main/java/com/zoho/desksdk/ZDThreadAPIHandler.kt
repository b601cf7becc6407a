/*
 * Forwards a ticket's thread, email reply, draft and conversation calls to the shared repository,
 * and parses a conversation response. getAllConversation hands the callback a raw JsonObject.
 * conversationParser turns such an object into a ZDConversationsList, choosing a thread or a
 * comment model for each row from its "type" field and keeping the response order. The object
 * holds no state apart from the repository reference.
 */
package com.zoho.desksdk

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.respositorylayer.ZDRepository
import com.zoho.desksdk.threads.ZDConversation
import com.zoho.desksdk.threads.ZDConversationsList
import com.zoho.desksdk.threads.ZDThreadDetail
import com.zoho.desksdk.threads.ZDThreadList
import com.zoho.desksdk.threads.ZDTicketConversationComment
import com.zoho.desksdk.threads.ZDTicketConversationThread

import java.util.ArrayList
import java.util.HashMap

object ZDThreadAPIHandler {
    private val repository = ZDRepository.getInstance()

    /**
     * Only this method defaults optionalParams to null, so callers may omit it.
     */
    fun getThread(callback: ZDCallback<ZDThreadDetail>, orgId: Long, ticketId: Long, threadId:Long, optionalParams: HashMap<String, Any>?= null){
        repository.getThread(callback, orgId, ticketId, threadId, optionalParams)
    }

    fun getAllThreads(callback: ZDCallback<ZDThreadList>, orgId: Long, ticketId: Long,optionalParams:HashMap<String,Any>?){
        repository.getThreads(callback, orgId, ticketId, optionalParams)
    }

    fun deleteThreadAttachment(callback: ZDCallback<Void>, orgId: Long, ticketId: Long, threadId: Long, attachmentId: Long){
        repository.deleteThreadAttachment(callback, orgId, ticketId, threadId, attachmentId)
    }

    fun getAllConversation(callback: ZDCallback<JsonObject>, orgId: Long, ticketId: Long, optionalParams: HashMap<String, Any>?){
        repository.getAllConversation(callback, orgId, ticketId, optionalParams)
    }

    /**
     * Maps to the repository's sendThread, and the callback receives the resulting thread.
     */
    fun sendEmailReply(callback: ZDCallback<ZDThreadDetail>, orgId:Long, ticketId:Long, from:String, to:String, content:String, optionalParams: HashMap<String, Any>?){
        repository.sendThread(callback, orgId, ticketId, from, to, content, optionalParams)
    }

    /**
     * Takes the same arguments as sendEmailReply but goes to the repository's draft call.
     */
    fun draftEmailReply(callback: ZDCallback<ZDThreadDetail>, orgId: Long, ticketId: Long, from:String, to: String, content: String, optionalParams: HashMap<String, Any>?){
        repository.draftEmailReply(callback,  orgId, ticketId, from, to, content, optionalParams)
    }

    /**
     * The draft is addressed by threadId, and any fields to change come only from optionalParams.
     */
    fun updateDraft(callback: ZDCallback<ZDThreadDetail>, orgId: Long, ticketId: Long, threadId: Long, optionalParams:HashMap<String,Any>?){
        repository.updateDraft(callback, orgId, ticketId, threadId, optionalParams)
    }

    // Rows whose "type" is "thread" become threads, all others comments
    fun conversationParser(responseJson: JsonObject?): ZDConversationsList{
        // When responseJson is null, this empty list is returned as is.
        val zdConversationsList = ZDConversationsList()
        responseJson?.apply {
            val conversations = ArrayList<ZDConversation>()
            (getAsJsonArray("data").also { array ->
                val gson = Gson()
                repeat(array.size()){
                    val jsonObject = array[it].asJsonObject
                    // The match is exact and case-sensitive, with the literal on the left. For
                    // example, "thread" yields ZDTicketConversationThread, while "comment" or
                    // "Thread" yields ZDTicketConversationComment.
                    val conversation = if ("thread" == jsonObject.get("type").asString){
                        gson.fromJson<ZDTicketConversationThread>(
                            jsonObject,
                            ZDTicketConversationThread::class.java
                        )
                    } else {
                        gson.fromJson<ZDTicketConversationComment>(
                            jsonObject,
                            ZDTicketConversationComment::class.java
                        )
                    }
                    // Rows are added in index order, matching the response.
                    conversations.add(conversation)
                }
            })
            // Assigned even when no rows were present, giving an empty list.
            zdConversationsList.data = conversations
        }
        return zdConversationsList
    }
}
