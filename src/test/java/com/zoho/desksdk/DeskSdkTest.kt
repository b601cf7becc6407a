/*
 * Exercises the SDK's API handlers under Robolectric, which supplies the Android Context, against
 * a new DeskServer for each test. start() points the shared ZDeskSdk instance at that server and
 * registers a token provider that runs the auth field each time the SDK asks for a token, so a
 * test may swap the token after setup. Most tests create records through the contact, ticket and
 * file helpers and call the handlers under test. They then check the parsed reply and, through
 * records(path), what the server stored. The last group sets up failures (unknown ids, an expired
 * token, no network, a failed token fetch, a missing file) and a base-URL change, and checks the
 * codes and messages that reach the callbacks.
 */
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
import stubs.DeskServer
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DeskSdkTest {
    /**
     * start() builds a new server for every test, so records(path) lists only what the current
     * test created.
     */
    private lateinit var server: DeskServer
    /**
     * This field is called through the object given to init, so reassigning it inside a test
     * changes the token for later requests. JUnit builds a new test instance per method, so each
     * test starts with demo-token again.
     */
    private var auth: (ZDSdkInterface) -> Unit = { it.setOAuthToken("demo-token") }

    @Before
    fun start() {
        // Port 0 is passed and the address is read back through url(), so the test does not depend
        // on a fixed port.
        server = DeskServer(0)
        // ZDeskSdk.instance is shared by all tests, so the base URL must be set again for each new
        // server.
        ZDeskSdk.instance.zdBaseUrl = server.url()
        ZDeskSdk.instance.init(object : ZDAuthenticationInterface {
            override fun getAuthToken(callback: ZDSdkInterface) = auth(callback)
        }, RuntimeEnvironment.getApplication())
    }

    /**
     * Stops only this test's server; newBaseUrlReachesNewServer stops its second server itself.
     */
    @After
    fun stop() = server.stop()

    /**
     * A contact is created first because createTicket takes its id, and the ticket comes back with
     * that contact embedded.
     */
    @Test
    fun tickets() {
        val contact = contact("Santos")
        val ticket = ticket(contact.id, "Sore back")
        assertEquals("Santos", ticket.contact!!.lastName)
        // getTicketDetail hands back a raw JsonObject rather than a ZDTicketDetail, so the subject
        // is read by field name.
        assertEquals("Sore back", await<JsonObject> { ZDTicketAPIHandler.getTicketDetail(it, ORG, ticket.id, null) }.get("subject").asString)
        // One update sets both status and resolution; the resolution text then comes back through
        // getResolution rather than through the ticket.
        await<ZDTicketDetail> { ZDTicketAPIHandler.updateTicket(it, ORG, ticket.id, hashMapOf("status" to "Closed", "resolution" to "Stretched")) }
        // This checks the stored record, not the update's reply, to prove the change reached the
        // server.
        assertEquals("Closed", server.records("tickets")[0].get("status").asString)
        assertEquals("Stretched", await<ZDResolution> { ZDTicketAPIHandler.getResolution(it, ORG, ticket.id) }.content)
        assertEquals(listOf("Sore back"), await<ZDTicketsList> { ZDTicketAPIHandler.getAllTickets(it, ORG, null) }.data.map { it.subject })
    }

    @Test
    fun ticketActions() {
        val contact = contact("Santos")
        val first = ticket(contact.id, "Sore back")
        val second = ticket(contact.id, "Sore neck")
        // The comment goes on the second ticket, so the merged count of 1 can only have come from
        // the merge.
        await<ZDTicketComment> { ZDTicketCommentsAPIHandler.createTicketComment(it, ORG, second.id, false, "Neck too", null) }
        // Merging keeps the first ticket, takes over the second ticket's comment and removes the
        // second ticket, which leaves one stored id.
        val merged = await<ZDTicketDetail> { ZDTicketAPIHandler.mergeTwoTickets(it, ORG, first.id, arrayListOf(second.id), null) }
        assertEquals(1, merged.commentCount)
        assertEquals(listOf(first.id), server.records("tickets").map { it.get("id").asLong })

        // The next three calls return no body, so their effect is read from the stored ticket.
        // moveTicket sets departmentId to 2002, markTicketAsSpam sets isSpam, and
        // updateManyTickets sets priority on the ids listed under ids.
        await<Void> { ZDTicketAPIHandler.moveTicket(it, ORG, first.id, "2002") }
        await<Void> { ZDTicketAPIHandler.markTicketAsSpam(it, ORG, true, listOf(first.id)) }
        await<Void> { ZDTicketAPIHandler.updateManyTickets(it, ORG, "priority", "High", hashMapOf("ids" to arrayListOf(first.id))) }
        val stored = server.records("tickets")[0]
        assertEquals(listOf(2002L, true, "High"), listOf(stored.get("departmentId").asLong, stored.get("isSpam").asBoolean, stored.get("priority").asString))

        // splitTicket needs a thread id, so a reply is sent first; the new ticket then holds
        // exactly that thread under tickets/<id>/threads.
        val reply = await<ZDThreadDetail> { ZDThreadAPIHandler.sendEmailReply(it, ORG, first.id, "support@lorla.example", "maria@example.com", "Which side?", null) }
        val split = await<ZDTicketDetail> { ZDTicketAPIHandler.splitTicket(it, ORG, first.id, reply.id) }
        assertEquals(listOf(reply.id), server.records("tickets/${split.id}/threads").map { it.get("id").asLong })
    }

    @Test
    fun comments() {
        val ticket = ticket(contact("Santos").id, "Sore back")
        // Files are uploaded first and attached by the returned id; the comment then lists the
        // upload under its file name.
        val upload = await<ZDAttachment> { ZDUploadsAPIHandler.uploadFile(it, ORG, file("note.txt", "x-ray")) }
        val comment = await<ZDTicketComment> { ZDTicketCommentsAPIHandler.createTicketComment(it, ORG, ticket.id, true, "Booked", arrayListOf(upload.id)) }
        assertEquals(listOf("note.txt"), comment.attachmentList.map { it.name })
        // The content is read back with a separate get, so the check covers what the server kept
        // and not the update's reply.
        await<ZDTicketComment> { ZDTicketCommentsAPIHandler.updateTicketComment(it, ORG, ticket.id, comment.id, "Rebooked", null) }
        assertEquals("Rebooked", await<ZDTicketComment> { ZDTicketCommentsAPIHandler.getTicketComment(it, ORG, ticket.id, comment.id) }.content)
        assertEquals(1, await<ZDTicketCommentsList> { ZDTicketCommentsAPIHandler.getAllTicketComments(it, ORG, ticket.id, null) }.data.size)
        // Deleting removes the record from the ticket's comment list on the server.
        await<Void> { ZDTicketCommentsAPIHandler.deleteTicketComment(it, ORG, ticket.id, comment.id) }
        assertTrue(server.records("tickets/${ticket.id}/comments").isEmpty())
    }

    @Test
    fun threadsAndReplies() {
        val ticket = ticket(contact("Santos").id, "Sore back")
        val upload = await<ZDAttachment> { ZDUploadsAPIHandler.uploadFile(it, ORG, file("plan.txt", "plan")) }
        // attachmentIds in the extra map ties the earlier upload to the reply, which gives
        // sent.attachmentList the entry deleted further down.
        val sent = await<ZDThreadDetail> {
            ZDThreadAPIHandler.sendEmailReply(it, ORG, ticket.id, "support@lorla.example", "maria@example.com", "See plan", hashMapOf("attachmentIds" to arrayListOf(upload.id)))
        }
        assertEquals("maria@example.com", sent.to)
        // The draft starts as Dra and updateDraft replaces the content with Draft; the stored
        // thread keeps status DRAFT while its content changes.
        val draft = await<ZDThreadDetail> { ZDThreadAPIHandler.draftEmailReply(it, ORG, ticket.id, "support@lorla.example", "maria@example.com", "Dra", null) }
        await<ZDThreadDetail> { ZDThreadAPIHandler.updateDraft(it, ORG, ticket.id, draft.id, hashMapOf("content" to "Draft")) }
        val stored = await<ZDThreadDetail> { ZDThreadAPIHandler.getThread(it, ORG, ticket.id, draft.id) }
        assertEquals(listOf("DRAFT", "Draft"), listOf(stored.status, stored.content))
        // Two threads exist: the sent reply and the draft.
        assertEquals(2, await<ZDThreadList> { ZDThreadAPIHandler.getAllThreads(it, ORG, ticket.id, null) }.data.size)

        await<ZDTicketComment> { ZDTicketCommentsAPIHandler.createTicketComment(it, ORG, ticket.id, false, "Called", null) }
        // getAllConversation returns raw JSON, and conversationParser turns it into typed rows:
        // here 2 threads (the reply and the draft) and 1 comment.
        val rows = ZDThreadAPIHandler.conversationParser(await<JsonObject> { ZDThreadAPIHandler.getAllConversation(it, ORG, ticket.id, null) }).data
        assertEquals(listOf(2, 1), listOf(rows.count { it is ZDTicketConversationThread }, rows.count { it is ZDTicketConversationComment }))

        // The attachment id comes from the reply's own attachment list. Index 0 of the stored
        // threads is the reply because it was created before the draft.
        await<Void> { ZDThreadAPIHandler.deleteThreadAttachment(it, ORG, ticket.id, sent.id, sent.attachmentList[0].id) }
        assertEquals(0, server.records("tickets/${ticket.id}/threads")[0].getAsJsonArray("attachments").size())
    }

    @Test
    fun ticketAttachmentsDownloadAndUpload() {
        val ticket = ticket(contact("Santos").id, "Sore back")
        // createAttachment takes the public flag and the file, so the attachment carries the
        // file's name.
        val attachment = await<ZDAttachment> { ZDTicketAttachmentAPIHandler.createAttachment(it, ORG, ticket.id, true, file("scan.txt", "scan bytes")) }
        assertEquals(listOf("scan.txt", true), listOf(attachment.name, attachment.isPublic))
        // Only isPublic changes, and listAllAttachments then shows false on the single attachment.
        await<ZDAttachment> { ZDTicketAttachmentAPIHandler.updateAttachment(it, ORG, ticket.id, attachment.id, hashMapOf("isPublic" to false)) }
        assertFalse(await<ZDAttachmentsList> { ZDTicketAttachmentAPIHandler.listAllAttachments(it, ORG, ticket.id, null) }.data[0].isPublic)
        // The attachment's href is the download path. string() reads the whole body, which must
        // equal the text written into the file.
        assertEquals("scan bytes", await<ResponseBody> { ZDAttachmentAPIHandler.downloadAttachment(it, ORG, attachment.href) }.string())
        await<Void> { ZDTicketAttachmentAPIHandler.deleteAttachment(it, ORG, ticket.id, attachment.id) }
        assertTrue(server.records("tickets/${ticket.id}/attachments").isEmpty())

        // An upload that is attached to nothing can be downloaded through its href as well.
        val upload = await<ZDAttachment> { ZDUploadsAPIHandler.uploadFile(it, ORG, file("form.txt", "form")) }
        assertEquals("form", await<ResponseBody> { ZDAttachmentAPIHandler.downloadAttachment(it, ORG, upload.href) }.string())
    }

    @Test
    fun contacts() {
        val contact = contact("Santos")
        // The update sends only city, and the later getContact reply carries it.
        await<ZDContactDetail> { ZDContactAPIHandler.updateContact(it, ORG, contact.id, hashMapOf("city" to "Cebu")) }
        assertEquals("Cebu", await<ZDContactDetail> { ZDContactAPIHandler.getContact(it, ORG, contact.id, null) }.city)
        contact("Lopez")
        // Contacts come back in creation order: Santos, then Lopez.
        assertEquals(listOf("Santos", "Lopez"), await<ZDContactsList> { ZDContactAPIHandler.getAllContacts(it, ORG, null) }.data.map { it.lastName })
        ticket(contact.id, "Sore back")
        // Only one ticket exists, and it belongs to the first contact, so the count is 1.
        assertEquals(1, await<ZDTicketsList> { ZDContactAPIHandler.getTicketsByContact(it, ORG, contact.id, null) }.data.size)
    }

    @Test
    fun contactAttachments() {
        val contact = contact("Santos")
        val attachment = await<ZDAttachment> { ZDContactAttachmentAPIHandler.createContactAttachment(it, ORG, contact.id, file("id.txt", "id")) }
        assertEquals(1, await<ZDAttachmentsList> { ZDContactAttachmentAPIHandler.listAllContactAttachments(it, ORG, contact.id, null) }.data.size)
        await<Void> { ZDContactAttachmentAPIHandler.deleteContactAttachment(it, ORG, contact.id, attachment.id) }
        // Attachments are stored under their owner's path, here contacts/<id>/attachments.
        assertTrue(server.records("contacts/${contact.id}/attachments").isEmpty())
    }

    @Test
    fun accounts() {
        val account = await<ZDAccountDetail> { ZDAccountAPIHandler.createAccount(it, ORG, "Spa Co", hashMapOf("city" to "Manila")) }
        await<ZDAccountDetail> { ZDAccountAPIHandler.updateAccount(it, ORG, account.id, hashMapOf("phone" to "555")) }
        // The name comes from create and the phone from the later update, so both calls' fields
        // must survive.
        assertEquals(listOf("Spa Co", "555"), await<ZDAccountDetail> { ZDAccountAPIHandler.getAccount(it, ORG, account.id) }.let { listOf(it.accountName, it.phone) })
        assertEquals(1, await<ZDAccountsList> { ZDAccountAPIHandler.listAllAccounts(it, ORG, null) }.data.size)
        // accountId in the extra map links the ticket to the account, which is how
        // getTicketsByAccount finds it.
        await<ZDTicketDetail> { ZDTicketAPIHandler.createTicket(it, ORG, "2001", contact("Santos").id, "Invoice", hashMapOf("accountId" to account.id)) }
        assertEquals(listOf("Invoice"), await<ZDTicketsList> { ZDAccountAPIHandler.getTicketsByAccount(it, ORG, account.id, null) }.data.map { it.subject })
    }

    @Test
    fun accountAttachments() {
        // null creates the account with no extra fields.
        val account = await<ZDAccountDetail> { ZDAccountAPIHandler.createAccount(it, ORG, "Spa Co", null) }
        val attachment = await<ZDAttachment> { ZDAccountAttachmentAPIHandler.createAccountAttachment(it, ORG, account.id, file("deal.txt", "deal")) }
        assertEquals(1, server.records("accounts/${account.id}/attachments").size)
        assertEquals(1, await<ZDAttachmentsList> { ZDAccountAttachmentAPIHandler.listAllAccountAttachments(it, ORG, account.id, null) }.data.size)
        await<Void> { ZDAccountAttachmentAPIHandler.deleteAccountAttachment(it, ORG, account.id, attachment.id) }
        assertTrue(server.records("accounts/${account.id}/attachments").isEmpty())
    }

    @Test
    fun agents() {
        // No agents are created in this test, so these are records the server starts with.
        assertEquals(listOf("Reyes", "Cruz"), await<ZDAgentList> { ZDAgentAPIHandler.listAllAgents(it, ORG, null) }.data.map { it.lastName })
        assertEquals("Agent", await<ZDAgentDetail> { ZDAgentAPIHandler.getAgent(it, ORG, 3002, null) }.profile.name)
    }

    @Test
    fun signatures() {
        // 3001 is an agent id. The default signature and a signature for department 2001 are set
        // by separate calls, and one get returns both.
        await<ZDAgentSignature> { ZDAgentSignaturesAPIHandler.updateSignaturesOfAgent(it, ORG, 3001, hashMapOf("defaultSignature" to "Ana")) }
        await<ZDAgentSignature> { ZDAgentSignaturesAPIHandler.updateCustomizedSignaturesOfAgent(it, ORG, 3001, hashMapOf("departmentId" to 2001, "signature" to "Ana, Support")) }
        val signature = await<ZDAgentSignature> { ZDAgentSignaturesAPIHandler.getSignaturesOfAgent(it, ORG, 3001) }
        assertEquals(listOf("Ana", "Ana, Support"), listOf(signature.defaultSignature, signature.customizedSignatures[0].signature))
    }

    @Test
    fun departments() {
        assertEquals(listOf("Support", "Billing"), await<ZDDepartmentList> { ZDDepartmentAPIHandler.listAllDepartments(it, ORG, null) }.data.map { it.name })
        // Department 2002 has exactly one associated agent, 3002.
        assertEquals(listOf(3002L), await<ZDDepartment> { ZDDepartmentAPIHandler.getDepartment(it, ORG, 2002) }.associatedAgentIds)
    }

    @Test
    fun tasks() {
        val ticket = ticket(contact("Santos").id, "Sore back")
        // ticketId in the extra map links this task to the ticket. The second task is unlinked, so
        // listing all tasks gives 2 and getTasksByTicket gives only Call back.
        val task = await<ZDTasksDetail> { ZDTaskAPIHandler.createTask(it, ORG, "2001", "Call back", hashMapOf("ticketId" to ticket.id)) }
        await<ZDTasksDetail> { ZDTaskAPIHandler.updateTask(it, ORG, task.id, hashMapOf("status" to "Completed")) }
        assertEquals("Completed", await<ZDTasksDetail> { ZDTaskAPIHandler.getTask(it, ORG, task.id, null) }.status)
        await<ZDTasksDetail> { ZDTaskAPIHandler.createTask(it, ORG, "2001", "Order oil", null) }
        assertEquals(2, await<ZDTaskList> { ZDTaskAPIHandler.listAllTasks(it, ORG, null) }.data.size)
        assertEquals(listOf("Call back"), await<ZDTaskList> { ZDTaskAPIHandler.getTasksByTicket(it, ORG, ticket.id, null) }.data.map { it.subject })
    }

    @Test
    fun taskAttachments() {
        val task = await<ZDTasksDetail> { ZDTaskAPIHandler.createTask(it, ORG, "2001", "Call back", null) }
        val attachment = await<ZDAttachment> { ZDTaskAttachmentAPIHandler.createTaskAttachment(it, ORG, task.id, file("todo.txt", "todo")) }
        assertEquals(1, await<ZDAttachmentsList> { ZDTaskAttachmentAPIHandler.listAllTaskAttachments(it, ORG, task.id, null) }.data.size)
        await<Void> { ZDTaskAttachmentAPIHandler.deleteTaskAttachment(it, ORG, task.id, attachment.id) }
        assertTrue(server.records("tasks/${task.id}/attachments").isEmpty())
    }

    @Test
    fun timeEntries() {
        val ticket = ticket(contact("Santos").id, "Sore back")
        // Billable is the charge type given on create, and hoursSpent goes from 1 to 2 through the
        // update; the get shows both.
        val entry = await<ZDTicketTimeEntry> { ZDTicketTimeEntryAPIHandler.addTicketTimeEntry(it, ORG, ticket.id, "Billable", hashMapOf("hoursSpent" to 1)) }
        await<ZDTicketTimeEntry> { ZDTicketTimeEntryAPIHandler.updateTicketTimeEntry(it, ORG, ticket.id, entry.id, hashMapOf("hoursSpent" to 2)) }
        assertEquals(listOf("Billable", 2), await<ZDTicketTimeEntry> { ZDTicketTimeEntryAPIHandler.getTicketTimeEntry(it, ORG, ticket.id, entry.id, null) }.let { listOf(it.requestChargeType, it.hoursSpent) })
        assertEquals(1, await<ZDTicketTimeEntryList> { ZDTicketTimeEntryAPIHandler.getAllTicketTimeEntries(it, ORG, ticket.id, null) }.data.size)
        await<Void> { ZDTicketTimeEntryAPIHandler.deleteTicketTimeEntry(it, ORG, ticket.id, entry.id) }
        // The server keeps time entries under the singular path timeEntry.
        assertTrue(server.records("tickets/${ticket.id}/timeEntry").isEmpty())
    }

    @Test
    fun search() {
        val contact = contact("Lopez")
        ticket(contact.id, "Knee pain")
        await<ZDAccountDetail> { ZDAccountAPIHandler.createAccount(it, ORG, "Knead Spa", null) }
        await<ZDTasksDetail> { ZDTaskAPIHandler.createTask(it, ORG, "2001", "Knee exercises", null) }
        // The query knee matches regardless of case, so it finds Knee pain and Knee exercises but
        // not Knead Spa or Lopez. searchParser turns each hit into a typed object by its module,
        // so the first hit is a ZDTicketDetail.
        val found = ZDSearchAPIHandler.searchParser(await<JsonObject> { ZDSearchAPIHandler.searchAcrossEntities(it, ORG, "knee", null, null) }, null).data
        assertEquals(listOf("tickets", "tasks"), found.map { it.module })
        assertTrue(found[0] is ZDTicketDetail)
        // kne is a prefix of Knead, Knee pain and Knee exercises, so each typed search below finds
        // one match in its own module.
        val text = hashMapOf<String, Any>("searchStr" to "kne")
        // Contact search uses its own query, lopez, and one contact matches it.
        assertEquals(1, await<ZDSearchContactsList> { ZDSearchAPIHandler.searchContacts(it, ORG, hashMapOf("searchStr" to "lopez")) }.count)
        assertEquals("Knead Spa", await<ZDSearchAccountsList> { ZDSearchAPIHandler.searchAccounts(it, ORG, text) }.data[0].accountName)
        assertEquals("Knee pain", await<ZDSearchTicketsList> { ZDSearchAPIHandler.searchTickets(it, ORG, text) }.data[0].subject)
        assertEquals("Knee exercises", await<ZDSearchTasksList> { ZDSearchAPIHandler.searchTasks(it, ORG, text) }.data[0].subject)
    }

    @Test
    fun views() {
        // Views are requested for department 2001 and the tickets module.
        assertEquals(listOf("All Tickets", "My Open Tickets"), await<ZDViewsList> { ZDViewsAPIHandler.listAllView(it, ORG, "2001", "tickets") }.data.map { it.name })
    }

    @Test
    fun layouts() {
        assertEquals(listOf("Ticket Form"), await<ZDLayoutList> { ZDLayoutsAPIHandler.getLayouts(it, ORG, "tickets", null) }.data.map { it.layoutName })
        // getMyForm finds a layout by id (5001) or, when the id is null, by module; the contacts
        // module gives layout 5002.
        assertEquals("Ticket Information", await<ZDLayoutDetails> { ZDLayoutsAPIHandler.getMyForm(it, ORG, 5001, null, null) }.sections[0].name)
        assertEquals(5002L, await<ZDLayoutDetails> { ZDLayoutsAPIHandler.getMyForm(it, ORG, null, "contacts", null) }.id)
    }

    @Test
    fun profiles() {
        val profiles = await<ZDProfileList> { ZDProfilesAPIHandler.getProfileList(it, ORG, null) }.data
        // The first profile may delete tickets and the second may not; the permission map is read
        // by the key delete.
        assertEquals(listOf(true, false), profiles.map { it.permissions.tickets["delete"] })
    }

    @Test
    fun organizations() {
        // The server lists one organization, and its id equals ORG.
        assertEquals(listOf(ORG), await<ZDOrganizationList> { ZDOrganizationAPIHandler.getAllOrganizations(it) }.data.map { it.id })
        assertEquals("Lorla Desk", await<ZDOrganization> { ZDOrganizationAPIHandler.getOrganization(it, ORG) }.organizationName)
    }

    @Test
    fun contracts() {
        assertEquals(listOf("Gold Support"), await<ZDContractList> { ZDContractAPIHandler.listAllContracts(it, ORG, null) }.data.map { it.contractName })
        // Contract 7001 is one of the server's starting records, with notifyBefore 30.
        assertEquals(30, await<ZDContractDetail> { ZDContractAPIHandler.getContract(it, ORG, 7001) }.notifyBefore)
    }

    @Test
    fun mailReplyAddresses() {
        assertEquals("support@lorla.example", await<ZDMailReplyAddressList> { ZDMailReplyAddressAPIHandler.listAllReplyAddresses(it, ORG, null) }.data[0].address)
    }

    @Test
    fun ticketCounts() {
        val contact = contact("Santos")
        ticket(contact.id, "Sore back")
        val closed = ticket(contact.id, "Sore neck")
        // Of the two tickets, one is closed. With no filter the count is 2, filtering on status
        // Open gives 1, and counts by status list Open before Closed.
        await<ZDTicketDetail> { ZDTicketAPIHandler.updateTicket(it, ORG, closed.id, hashMapOf("status" to "Closed")) }
        assertEquals(2, await<ZDTicketCount> { ZDTicketCountAPIHandler.getTicketCount(it, ORG, null) }.count)
        assertEquals(1, await<ZDTicketCount> { ZDTicketCountAPIHandler.getTicketCount(it, ORG, hashMapOf("status" to "Open")) }.count)
        val byStatus = await<JsonObject> { ZDTicketCountAPIHandler.getTicketCountByField(it, ORG, "status", null) }.getAsJsonArray("status")
        assertEquals(listOf("Open", "Closed"), byStatus.map { it.asJsonObject.get("value").asString })
    }

    @Test
    fun errorBodyBecomesException() {
        // Ticket 42 and comment 43 were never created, so the server answers 404 with an error
        // body. The SDK turns that body into an exception that holds the HTTP code, the message
        // and the desk error code.
        val error = failure<ZDTicketComment> { ZDTicketCommentsAPIHandler.getTicketComment(it, ORG, 42, 43) }
        assertEquals(listOf<Any>(404, "The requested resource does not exist", "RESOURCE_NOT_FOUND"), listOf(error.errorCode, error.message!!, error.deskErrorCode))
    }

    @Test
    fun unauthorizedGoesToErrorCallback() {
        // An expired token makes the server reply 401, and the SDK reports it through the login
        // error callback.
        auth = { it.setOAuthToken("expired") }
        // The callback arrives on another thread. The latch both waits for it and makes the value
        // written to code visible here once await returns.
        val invalid = CountDownLatch(1)
        var code = 0
        ZDeskSdk.instance.setErrorCallBack(object : ZDErrorOnLoginInterface {
            override fun onOAuthTokenInvalid(errorCode: Int, errorMessage: String) { code = errorCode; invalid.countDown() }
        })
        // Wait is built directly so that its latch can be inspected after the error.
        val wait = Wait<ZDDepartmentList>().also { ZDDepartmentAPIHandler.listAllDepartments(it, ORG, null) }
        assertTrue(invalid.await(10, TimeUnit.SECONDS))
        assertEquals(401, code)
        // The latch is still at 1, so the request's own callback never completed.
        assertEquals(1L, wait.latch.count)
    }

    @Test
    fun noNetworkGivesCode100() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Robolectric's shadow now reports no active network, and the call fails with
        // NETWORK_ERROR's index as its code.
        shadowOf(manager).setActiveNetworkInfo(null)
        assertEquals(ERRORS.NETWORK_ERROR.index, failure<ZDTicketsList> { ZDTicketAPIHandler.getAllTickets(it, ORG, null) }.errorCode)
    }

    @Test
    fun failedTokenFetchPassesMessageAndCode() {
        // The token provider reports a failure instead of a token. Its message and its code, 101
        // for NOT_ACCESSIBLE, reach the request's error callback unchanged.
        auth = { it.onOAuthTokenFetchFailed("portal not accessible", ERRORS.NOT_ACCESSIBLE.index) }
        val error = failure<ZDContactsList> { ZDContactAPIHandler.getAllContacts(it, ORG, null) }
        assertEquals(listOf<Any>("portal not accessible", 101), listOf(error.message!!, error.errorCode))
    }

    @Test
    fun missingUploadFileGives1000() {
        // A file that does not exist fails with code 1000, and the empty uploads list shows that
        // nothing reached the server.
        assertEquals(1000, failure<ZDAttachment> { ZDUploadsAPIHandler.uploadFile(it, ORG, File("no-such-file.txt")) }.errorCode)
        assertTrue(server.records("uploads").isEmpty())
    }

    @Test
    fun newBaseUrlReachesNewServer() {
        // This second server shows that setting zdBaseUrl after init redirects the next call: it
        // holds 1 contact and the first server holds 0.
        val other = DeskServer(0)
        try {
            ZDeskSdk.instance.zdBaseUrl = other.url()
            contact("Santos")
            assertEquals(listOf(1, 0), listOf(other.records("contacts").size, server.records("contacts").size))
        } finally {
            other.stop()
        }
    }

    /**
     * The email is built from the last name, so each contact gets a distinct one.
     */
    private fun contact(lastName: String) =
        await<ZDContactDetail> { ZDContactAPIHandler.createContact(it, ORG, lastName, hashMapOf("email" to "$lastName@example.com")) }

    /**
     * Every helper ticket goes to department 2001 with no extra fields.
     */
    private fun ticket(contactId: Long, subject: String) =
        await<ZDTicketDetail> { ZDTicketAPIHandler.createTicket(it, ORG, "2001", contactId, subject, null) }

    /**
     * createTempFile is used only to find the temp directory. For note.txt it makes a file such as
     * desk123note.txt, which is deleted, and note.txt itself is written beside it so that uploads
     * keep the exact name.
     */
    private fun file(name: String, text: String) = File.createTempFile("desk", name).let { tmp ->
        File(tmp.parentFile, name).also { it.writeText(text); tmp.delete() }
    }

    companion object {
        /**
         * This organization id is sent with every call, and the server's only organization has
         * this id.
         */
        const val ORG = 1001L
    }
}
