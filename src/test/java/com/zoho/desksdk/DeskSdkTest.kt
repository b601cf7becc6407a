package com.zoho.desksdk

import android.content.Context
import android.net.ConnectivityManager
import com.google.gson.JsonObject
import com.zoho.desksdk.accounts.ZDAccountDetail
import com.zoho.desksdk.accounts.ZDAccountsList
import com.zoho.desksdk.agents.ZDAgentDetail
import com.zoho.desksdk.agents.ZDAgentList
import com.zoho.desksdk.agentsignature.ZDAgentSignature
import com.zoho.desksdk.attachments.ZDAttachment
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.callbacks.ZDResult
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
import com.zoho.desksdk.profile.ZDProfileList
import com.zoho.desksdk.search.ZDSearchAccountsList
import com.zoho.desksdk.search.ZDSearchContactsList
import com.zoho.desksdk.search.ZDSearchTasksList
import com.zoho.desksdk.search.ZDSearchTicketsList
import com.zoho.desksdk.tasks.ZDTaskList
import com.zoho.desksdk.tasks.ZDTasksDetail
import com.zoho.desksdk.threads.ZDThreadDetail
import com.zoho.desksdk.threads.ZDThreadList
import com.zoho.desksdk.threads.ZDTicketConversationComment
import com.zoho.desksdk.threads.ZDTicketConversationThread
import com.zoho.desksdk.ticketcount.ZDTicketCount
import com.zoho.desksdk.tickets.ZDAttachmentsList
import com.zoho.desksdk.tickets.ZDResolution
import com.zoho.desksdk.tickets.ZDTicketDetail
import com.zoho.desksdk.tickets.ZDTicketTimeEntry
import com.zoho.desksdk.tickets.ZDTicketTimeEntryList
import com.zoho.desksdk.tickets.ZDTicketsList
import com.zoho.desksdk.views.ZDViewsList
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import stubs.DeskServer
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DeskSdkTest {
    private lateinit var server: DeskServer
    private var auth: (ZDSdkInterface) -> Unit = { it.setOAuthToken("demo-token") }

    @Before
    fun start() {
        server = DeskServer(0)
        ZDeskSdk.instance.zdBaseUrl = server.url()
        ZDeskSdk.instance.init(object : ZDAuthenticationInterface {
            override fun getAuthToken(callback: ZDSdkInterface) = auth(callback)
        }, RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() = server.stop()

    @Test
    fun tickets() {
        val contact = contact("Santos")
        val ticket = ticket(contact.id, "Sore back")
        assertEquals("Santos", ticket.contact!!.lastName)
        assertEquals("Sore back", call<JsonObject> { ZDTicketAPIHandler.getTicketDetail(it, ORG, ticket.id, null) }.get("subject").asString)
        call<ZDTicketDetail> { ZDTicketAPIHandler.updateTicket(it, ORG, ticket.id, hashMapOf("status" to "Closed", "resolution" to "Stretched")) }
        assertEquals("Closed", server.records("tickets")[0].get("status").asString)
        assertEquals("Stretched", call<ZDResolution> { ZDTicketAPIHandler.getResolution(it, ORG, ticket.id) }.content)
        assertEquals(listOf("Sore back"), call<ZDTicketsList> { ZDTicketAPIHandler.getAllTickets(it, ORG, null) }.data.map { it.subject })
    }

    @Test
    fun ticketActions() {
        val contact = contact("Santos")
        val first = ticket(contact.id, "Sore back")
        val second = ticket(contact.id, "Sore neck")
        call<ZDTicketComment> { ZDTicketCommentsAPIHandler.createTicketComment(it, ORG, second.id, false, "Neck too", null) }
        val merged = call<ZDTicketDetail> { ZDTicketAPIHandler.mergeTwoTickets(it, ORG, first.id, arrayListOf(second.id), null) }
        assertEquals(1, merged.commentCount)
        assertEquals(listOf(first.id), server.records("tickets").map { it.get("id").asLong })

        call<Void> { ZDTicketAPIHandler.moveTicket(it, ORG, first.id, "2002") }
        call<Void> { ZDTicketAPIHandler.markTicketAsSpam(it, ORG, true, listOf(first.id)) }
        call<Void> { ZDTicketAPIHandler.updateManyTickets(it, ORG, "priority", "High", hashMapOf("ids" to arrayListOf(first.id))) }
        val stored = server.records("tickets")[0]
        assertEquals(listOf(2002L, true, "High"), listOf(stored.get("departmentId").asLong, stored.get("isSpam").asBoolean, stored.get("priority").asString))

        val reply = call<ZDThreadDetail> { ZDThreadAPIHandler.sendEmailReply(it, ORG, first.id, "support@lorla.example", "maria@example.com", "Which side?", null) }
        val split = call<ZDTicketDetail> { ZDTicketAPIHandler.splitTicket(it, ORG, first.id, reply.id) }
        assertEquals(listOf(reply.id), server.records("tickets/${split.id}/threads").map { it.get("id").asLong })
    }

    @Test
    fun comments() {
        val ticket = ticket(contact("Santos").id, "Sore back")
        val upload = call<ZDAttachment> { ZDUploadsAPIHandler.uploadFile(it, ORG, file("note.txt", "x-ray")) }
        val comment = call<ZDTicketComment> { ZDTicketCommentsAPIHandler.createTicketComment(it, ORG, ticket.id, true, "Booked", arrayListOf(upload.id)) }
        assertEquals(listOf("note.txt"), comment.attachmentList.map { it.name })
        call<ZDTicketComment> { ZDTicketCommentsAPIHandler.updateTicketComment(it, ORG, ticket.id, comment.id, "Rebooked", null) }
        assertEquals("Rebooked", call<ZDTicketComment> { ZDTicketCommentsAPIHandler.getTicketComment(it, ORG, ticket.id, comment.id) }.content)
        assertEquals(1, call<ZDTicketCommentsList> { ZDTicketCommentsAPIHandler.getAllTicketComments(it, ORG, ticket.id, null) }.data.size)
        call<Void> { ZDTicketCommentsAPIHandler.deleteTicketComment(it, ORG, ticket.id, comment.id) }
        assertTrue(server.records("tickets/${ticket.id}/comments").isEmpty())
    }

    @Test
    fun threadsAndReplies() {
        val ticket = ticket(contact("Santos").id, "Sore back")
        val upload = call<ZDAttachment> { ZDUploadsAPIHandler.uploadFile(it, ORG, file("plan.txt", "plan")) }
        val sent = call<ZDThreadDetail> {
            ZDThreadAPIHandler.sendEmailReply(it, ORG, ticket.id, "support@lorla.example", "maria@example.com", "See plan", hashMapOf("attachmentIds" to arrayListOf(upload.id)))
        }
        assertEquals("maria@example.com", sent.to)
        val draft = call<ZDThreadDetail> { ZDThreadAPIHandler.draftEmailReply(it, ORG, ticket.id, "support@lorla.example", "maria@example.com", "Dra", null) }
        call<ZDThreadDetail> { ZDThreadAPIHandler.updateDraft(it, ORG, ticket.id, draft.id, hashMapOf("content" to "Draft")) }
        val stored = call<ZDThreadDetail> { ZDThreadAPIHandler.getThread(it, ORG, ticket.id, draft.id) }
        assertEquals(listOf("DRAFT", "Draft"), listOf(stored.status, stored.content))
        assertEquals(2, call<ZDThreadList> { ZDThreadAPIHandler.getAllThreads(it, ORG, ticket.id, null) }.data.size)

        call<ZDTicketComment> { ZDTicketCommentsAPIHandler.createTicketComment(it, ORG, ticket.id, false, "Called", null) }
        val rows = ZDThreadAPIHandler.conversationParser(call<JsonObject> { ZDThreadAPIHandler.getAllConversation(it, ORG, ticket.id, null) }).data
        assertEquals(listOf(2, 1), listOf(rows.count { it is ZDTicketConversationThread }, rows.count { it is ZDTicketConversationComment }))

        call<Void> { ZDThreadAPIHandler.deleteThreadAttachment(it, ORG, ticket.id, sent.id, sent.attachmentList[0].id) }
        assertEquals(0, server.records("tickets/${ticket.id}/threads")[0].getAsJsonArray("attachments").size())
    }

    @Test
    fun ticketAttachmentsDownloadAndUpload() {
        val ticket = ticket(contact("Santos").id, "Sore back")
        val attachment = call<ZDAttachment> { ZDTicketAttachmentAPIHandler.createAttachment(it, ORG, ticket.id, true, file("scan.txt", "scan bytes")) }
        assertEquals(listOf("scan.txt", true), listOf(attachment.name, attachment.isPublic))
        call<ZDAttachment> { ZDTicketAttachmentAPIHandler.updateAttachment(it, ORG, ticket.id, attachment.id, hashMapOf("isPublic" to false)) }
        assertFalse(call<ZDAttachmentsList> { ZDTicketAttachmentAPIHandler.listAllAttachments(it, ORG, ticket.id, null) }.data[0].isPublic)
        assertEquals("scan bytes", call<ResponseBody> { ZDAttachmentAPIHandler.downloadAttachment(it, ORG, attachment.href) }.string())
        call<Void> { ZDTicketAttachmentAPIHandler.deleteAttachment(it, ORG, ticket.id, attachment.id) }
        assertTrue(server.records("tickets/${ticket.id}/attachments").isEmpty())

        val upload = call<ZDAttachment> { ZDUploadsAPIHandler.uploadFile(it, ORG, file("form.txt", "form")) }
        assertEquals("form", call<ResponseBody> { ZDAttachmentAPIHandler.downloadAttachment(it, ORG, upload.href) }.string())
    }

    @Test
    fun contacts() {
        val contact = contact("Santos")
        call<ZDContactDetail> { ZDContactAPIHandler.updateContact(it, ORG, contact.id, hashMapOf("city" to "Cebu")) }
        assertEquals("Cebu", call<ZDContactDetail> { ZDContactAPIHandler.getContact(it, ORG, contact.id, null) }.city)
        contact("Lopez")
        assertEquals(listOf("Santos", "Lopez"), call<ZDContactsList> { ZDContactAPIHandler.getAllContacts(it, ORG, null) }.data.map { it.lastName })
        ticket(contact.id, "Sore back")
        assertEquals(1, call<ZDTicketsList> { ZDContactAPIHandler.getTicketsByContact(it, ORG, contact.id, null) }.data.size)
    }

    @Test
    fun contactAttachments() {
        val contact = contact("Santos")
        val attachment = call<ZDAttachment> { ZDContactAttachmentAPIHandler.createContactAttachment(it, ORG, contact.id, file("id.txt", "id")) }
        assertEquals(1, call<ZDAttachmentsList> { ZDContactAttachmentAPIHandler.listAllContactAttachments(it, ORG, contact.id, null) }.data.size)
        call<Void> { ZDContactAttachmentAPIHandler.deleteContactAttachment(it, ORG, contact.id, attachment.id) }
        assertTrue(server.records("contacts/${contact.id}/attachments").isEmpty())
    }

    @Test
    fun accounts() {
        val account = call<ZDAccountDetail> { ZDAccountAPIHandler.createAccount(it, ORG, "Spa Co", hashMapOf("city" to "Manila")) }
        call<ZDAccountDetail> { ZDAccountAPIHandler.updateAccount(it, ORG, account.id, hashMapOf("phone" to "555")) }
        assertEquals(listOf("Spa Co", "555"), call<ZDAccountDetail> { ZDAccountAPIHandler.getAccount(it, ORG, account.id) }.let { listOf(it.accountName, it.phone) })
        assertEquals(1, call<ZDAccountsList> { ZDAccountAPIHandler.listAllAccounts(it, ORG, null) }.data.size)
        call<ZDTicketDetail> { ZDTicketAPIHandler.createTicket(it, ORG, "2001", contact("Santos").id, "Invoice", hashMapOf("accountId" to account.id)) }
        assertEquals(listOf("Invoice"), call<ZDTicketsList> { ZDAccountAPIHandler.getTicketsByAccount(it, ORG, account.id, null) }.data.map { it.subject })
    }

    @Test
    fun accountAttachments() {
        val account = call<ZDAccountDetail> { ZDAccountAPIHandler.createAccount(it, ORG, "Spa Co", null) }
        val attachment = call<ZDAttachment> { ZDAccountAttachmentAPIHandler.createAccountAttachment(it, ORG, account.id, file("deal.txt", "deal")) }
        assertEquals(1, server.records("accounts/${account.id}/attachments").size)
        assertEquals(1, call<ZDAttachmentsList> { ZDAccountAttachmentAPIHandler.listAllAccountAttachments(it, ORG, account.id, null) }.data.size)
        call<Void> { ZDAccountAttachmentAPIHandler.deleteAccountAttachment(it, ORG, account.id, attachment.id) }
        assertTrue(server.records("accounts/${account.id}/attachments").isEmpty())
    }

    @Test
    fun agents() {
        assertEquals(listOf("Reyes", "Cruz"), call<ZDAgentList> { ZDAgentAPIHandler.listAllAgents(it, ORG, null) }.data.map { it.lastName })
        assertEquals("Agent", call<ZDAgentDetail> { ZDAgentAPIHandler.getAgent(it, ORG, 3002, null) }.profile.name)
    }

    @Test
    fun signatures() {
        call<ZDAgentSignature> { ZDAgentSignaturesAPIHandler.updateSignaturesOfAgent(it, ORG, 3001, hashMapOf("defaultSignature" to "Ana")) }
        call<ZDAgentSignature> { ZDAgentSignaturesAPIHandler.updateCustomizedSignaturesOfAgent(it, ORG, 3001, hashMapOf("departmentId" to 2001, "signature" to "Ana, Support")) }
        val signature = call<ZDAgentSignature> { ZDAgentSignaturesAPIHandler.getSignaturesOfAgent(it, ORG, 3001) }
        assertEquals(listOf("Ana", "Ana, Support"), listOf(signature.defaultSignature, signature.customizedSignatures[0].signature))
    }

    @Test
    fun departments() {
        assertEquals(listOf("Support", "Billing"), call<ZDDepartmentList> { ZDDepartmentAPIHandler.listAllDepartments(it, ORG, null) }.data.map { it.name })
        assertEquals(listOf(3002L), call<ZDDepartment> { ZDDepartmentAPIHandler.getDepartment(it, ORG, 2002) }.associatedAgentIds)
    }

    @Test
    fun tasks() {
        val ticket = ticket(contact("Santos").id, "Sore back")
        val task = call<ZDTasksDetail> { ZDTaskAPIHandler.createTask(it, ORG, "2001", "Call back", hashMapOf("ticketId" to ticket.id)) }
        call<ZDTasksDetail> { ZDTaskAPIHandler.updateTask(it, ORG, task.id, hashMapOf("status" to "Completed")) }
        assertEquals("Completed", call<ZDTasksDetail> { ZDTaskAPIHandler.getTask(it, ORG, task.id, null) }.status)
        call<ZDTasksDetail> { ZDTaskAPIHandler.createTask(it, ORG, "2001", "Order oil", null) }
        assertEquals(2, call<ZDTaskList> { ZDTaskAPIHandler.listAllTasks(it, ORG, null) }.data.size)
        assertEquals(listOf("Call back"), call<ZDTaskList> { ZDTaskAPIHandler.getTasksByTicket(it, ORG, ticket.id, null) }.data.map { it.subject })
    }

    @Test
    fun taskAttachments() {
        val task = call<ZDTasksDetail> { ZDTaskAPIHandler.createTask(it, ORG, "2001", "Call back", null) }
        val attachment = call<ZDAttachment> { ZDTaskAttachmentAPIHandler.createTaskAttachment(it, ORG, task.id, file("todo.txt", "todo")) }
        assertEquals(1, call<ZDAttachmentsList> { ZDTaskAttachmentAPIHandler.listAllTaskAttachments(it, ORG, task.id, null) }.data.size)
        call<Void> { ZDTaskAttachmentAPIHandler.deleteTaskAttachment(it, ORG, task.id, attachment.id) }
        assertTrue(server.records("tasks/${task.id}/attachments").isEmpty())
    }

    @Test
    fun timeEntries() {
        val ticket = ticket(contact("Santos").id, "Sore back")
        val entry = call<ZDTicketTimeEntry> { ZDTicketTimeEntryAPIHandler.addTicketTimeEntry(it, ORG, ticket.id, "Billable", hashMapOf("hoursSpent" to 1)) }
        call<ZDTicketTimeEntry> { ZDTicketTimeEntryAPIHandler.updateTicketTimeEntry(it, ORG, ticket.id, entry.id, hashMapOf("hoursSpent" to 2)) }
        assertEquals(listOf("Billable", 2), call<ZDTicketTimeEntry> { ZDTicketTimeEntryAPIHandler.getTicketTimeEntry(it, ORG, ticket.id, entry.id, null) }.let { listOf(it.requestChargeType, it.hoursSpent) })
        assertEquals(1, call<ZDTicketTimeEntryList> { ZDTicketTimeEntryAPIHandler.getAllTicketTimeEntries(it, ORG, ticket.id, null) }.data.size)
        call<Void> { ZDTicketTimeEntryAPIHandler.deleteTicketTimeEntry(it, ORG, ticket.id, entry.id) }
        assertTrue(server.records("tickets/${ticket.id}/timeEntry").isEmpty())
    }

    @Test
    fun search() {
        val contact = contact("Lopez")
        ticket(contact.id, "Knee pain")
        call<ZDAccountDetail> { ZDAccountAPIHandler.createAccount(it, ORG, "Knead Spa", null) }
        call<ZDTasksDetail> { ZDTaskAPIHandler.createTask(it, ORG, "2001", "Knee exercises", null) }
        val found = ZDSearchAPIHandler.searchParser(call<JsonObject> { ZDSearchAPIHandler.searchAcrossEntities(it, ORG, "knee", null, null) }, null).data
        assertEquals(listOf("tickets", "tasks"), found.map { it.module })
        assertTrue(found[0] is ZDTicketDetail)
        val text = hashMapOf<String, Any>("searchStr" to "kne")
        assertEquals(1, call<ZDSearchContactsList> { ZDSearchAPIHandler.searchContacts(it, ORG, hashMapOf("searchStr" to "lopez")) }.count)
        assertEquals("Knead Spa", call<ZDSearchAccountsList> { ZDSearchAPIHandler.searchAccounts(it, ORG, text) }.data[0].accountName)
        assertEquals("Knee pain", call<ZDSearchTicketsList> { ZDSearchAPIHandler.searchTickets(it, ORG, text) }.data[0].subject)
        assertEquals("Knee exercises", call<ZDSearchTasksList> { ZDSearchAPIHandler.searchTasks(it, ORG, text) }.data[0].subject)
    }

    @Test
    fun views() {
        assertEquals(listOf("All Tickets", "My Open Tickets"), call<ZDViewsList> { ZDViewsAPIHandler.listAllView(it, ORG, "2001", "tickets") }.data.map { it.name })
    }

    @Test
    fun layouts() {
        assertEquals(listOf("Ticket Form"), call<ZDLayoutList> { ZDLayoutsAPIHandler.getLayouts(it, ORG, "tickets", null) }.data.map { it.layoutName })
        assertEquals("Ticket Information", call<ZDLayoutDetails> { ZDLayoutsAPIHandler.getMyForm(it, ORG, 5001, null, null) }.sections[0].name)
        assertEquals(5002L, call<ZDLayoutDetails> { ZDLayoutsAPIHandler.getMyForm(it, ORG, null, "contacts", null) }.id)
    }

    @Test
    fun profiles() {
        val profiles = call<ZDProfileList> { ZDProfilesAPIHandler.getProfileList(it, ORG, null) }.data
        assertEquals(listOf(true, false), profiles.map { it.permissions.tickets["delete"] })
    }

    @Test
    fun organizations() {
        assertEquals(listOf(ORG), call<ZDOrganizationList> { ZDOrganizationAPIHandler.getAllOrganizations(it) }.data.map { it.id })
        assertEquals("Lorla Desk", call<ZDOrganization> { ZDOrganizationAPIHandler.getOrganization(it, ORG) }.organizationName)
    }

    @Test
    fun contracts() {
        assertEquals(listOf("Gold Support"), call<ZDContractList> { ZDContractAPIHandler.listAllContracts(it, ORG, null) }.data.map { it.contractName })
        assertEquals(30, call<ZDContractDetail> { ZDContractAPIHandler.getContract(it, ORG, 7001) }.notifyBefore)
    }

    @Test
    fun mailReplyAddresses() {
        assertEquals("support@lorla.example", call<ZDMailReplyAddressList> { ZDMailReplyAddressAPIHandler.listAllReplyAddresses(it, ORG, null) }.data[0].address)
    }

    @Test
    fun ticketCounts() {
        val contact = contact("Santos")
        ticket(contact.id, "Sore back")
        val closed = ticket(contact.id, "Sore neck")
        call<ZDTicketDetail> { ZDTicketAPIHandler.updateTicket(it, ORG, closed.id, hashMapOf("status" to "Closed")) }
        assertEquals(2, call<ZDTicketCount> { ZDTicketCountAPIHandler.getTicketCount(it, ORG, null) }.count)
        assertEquals(1, call<ZDTicketCount> { ZDTicketCountAPIHandler.getTicketCount(it, ORG, hashMapOf("status" to "Open")) }.count)
        val byStatus = call<JsonObject> { ZDTicketCountAPIHandler.getTicketCountByField(it, ORG, "status", null) }.getAsJsonArray("status")
        assertEquals(listOf("Open", "Closed"), byStatus.map { it.asJsonObject.get("value").asString })
    }

    @Test
    fun errorBodyBecomesException() {
        val error = failure<ZDTicketComment> { ZDTicketCommentsAPIHandler.getTicketComment(it, ORG, 42, 43) }
        assertEquals(listOf<Any>(404, "The requested resource does not exist", "RESOURCE_NOT_FOUND"), listOf(error.errorCode, error.message!!, error.deskErrorCode))
    }

    @Test
    fun unauthorizedGoesToErrorCallback() {
        auth = { it.setOAuthToken("expired") }
        val invalid = CountDownLatch(1)
        var code = 0
        ZDeskSdk.instance.setErrorCallBack(object : ZDErrorOnLoginInterface {
            override fun onOAuthTokenInvalid(errorCode: Int, errorMessage: String) { code = errorCode; invalid.countDown() }
        })
        val wait = Wait<ZDDepartmentList>().also { ZDDepartmentAPIHandler.listAllDepartments(it, ORG, null) }
        assertTrue(invalid.await(10, TimeUnit.SECONDS))
        assertEquals(401, code)
        assertEquals(1L, wait.latch.count)
    }

    @Test
    fun noNetworkGivesCode100() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(manager).setActiveNetworkInfo(null)
        assertEquals(ERRORS.NETWORK_ERROR.index, failure<ZDTicketsList> { ZDTicketAPIHandler.getAllTickets(it, ORG, null) }.errorCode)
    }

    @Test
    fun failedTokenFetchPassesMessageAndCode() {
        auth = { it.onOAuthTokenFetchFailed("portal not accessible", ERRORS.NOT_ACCESSIBLE.index) }
        val error = failure<ZDContactsList> { ZDContactAPIHandler.getAllContacts(it, ORG, null) }
        assertEquals(listOf<Any>("portal not accessible", 101), listOf(error.message!!, error.errorCode))
    }

    @Test
    fun missingUploadFileGives1000() {
        assertEquals(1000, failure<ZDAttachment> { ZDUploadsAPIHandler.uploadFile(it, ORG, File("no-such-file.txt")) }.errorCode)
        assertTrue(server.records("uploads").isEmpty())
    }

    @Test
    fun newBaseUrlReachesNewServer() {
        val other = DeskServer(0)
        try {
            ZDeskSdk.instance.zdBaseUrl = other.url()
            contact("Santos")
            assertEquals(listOf(1, 0), listOf(other.records("contacts").size, server.records("contacts").size))
        } finally {
            other.stop()
        }
    }

    private fun contact(lastName: String) =
        call<ZDContactDetail> { ZDContactAPIHandler.createContact(it, ORG, lastName, hashMapOf("email" to "$lastName@example.com")) }

    private fun ticket(contactId: Long, subject: String) =
        call<ZDTicketDetail> { ZDTicketAPIHandler.createTicket(it, ORG, "2001", contactId, subject, null) }

    private fun file(name: String, text: String) = File.createTempFile("desk", name).let { tmp ->
        File(tmp.parentFile, name).also { it.writeText(text); tmp.delete() }
    }

    private class Wait<T> : ZDCallback<T>() {
        val latch = CountDownLatch(1)
        var data: T? = null
        var error: ZDBaseException? = null
        override fun onSuccess(result: ZDResult<out T>) { data = result.data; latch.countDown() }
        override fun onFailure(call: Call<T>?, exception: ZDBaseException) { error = exception; latch.countDown() }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> call(block: (ZDCallback<T>) -> Unit): T {
        val wait = Wait<T>().also(block)
        assertTrue(wait.latch.await(10, TimeUnit.SECONDS))
        wait.error?.let { throw AssertionError("${it.errorCode} ${it.message}", it) }
        return wait.data as T
    }

    private fun <T> failure(block: (ZDCallback<T>) -> Unit): ZDBaseException {
        val wait = Wait<T>().also(block)
        assertTrue(wait.latch.await(10, TimeUnit.SECONDS))
        return wait.error!!
    }

    companion object {
        const val ORG = 1001L
    }
}
