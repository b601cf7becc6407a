/*
 * Runs the SDK once against a desk server that is already running, and prints the results without
 * asserting them. The base URL and a token provider that always answers demo-token are set up
 * first. Then it creates a contact, a ticket for that contact's id and a comment on that ticket's
 * id, and lists all tickets, so each step needs the id returned by the one before.
 */
package com.zoho.desksdk

import com.zoho.desksdk.comments.ZDTicketComment
import com.zoho.desksdk.contacts.ZDContactDetail
import com.zoho.desksdk.tickets.ZDTicketDetail
import com.zoho.desksdk.tickets.ZDTicketsList
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The README's example of the desk SDK, run under Robolectric (the SDK needs an Android Context)
 * against the running stand-in desk server (-Ddesk.url, default http://127.0.0.1:8091/):
 *
 *     mvn -B surefire:test -Dtest=DeskExample
 */
@RunWith(RobolectricTestRunner::class)
class DeskExample {
    @Test
    fun run() {
        ZDeskSdk.instance.zdBaseUrl = System.getProperty("desk.url", "http://127.0.0.1:8091/")
        ZDeskSdk.instance.init(object : ZDAuthenticationInterface {
            override fun getAuthToken(callback: ZDSdkInterface) = callback.setOAuthToken("demo-token")
        }, RuntimeEnvironment.getApplication())
        val org = 1001L

        val contact = await<ZDContactDetail> { ZDContactAPIHandler.createContact(it, org, "Santos", hashMapOf("email" to "maria@example.com")) }
        // 2001 is the same department id the tests use for their tickets; the final null sends no
        // extra fields.
        val ticket = await<ZDTicketDetail> { ZDTicketAPIHandler.createTicket(it, org, "2001", contact.id, "Sore lower back after the session", null) }
        val comment = await<ZDTicketComment> { ZDTicketCommentsAPIHandler.createTicketComment(it, org, ticket.id, true, "Follow-up massage booked", null) }
        val tickets = await<ZDTicketsList> { ZDTicketAPIHandler.getAllTickets(it, org, null) }

        println("Created ticket #${ticket.ticketNumber} \"${ticket.subject}\" for ${contact.lastName} <${contact.email}>")
        println("Comment ${comment.id}: ${comment.content}")
        println("Tickets on the server:")
        tickets.data.forEach { println("  #${it.ticketNumber} ${it.subject} [${it.status}], ${it.commentCount} comment(s)") }
    }
}
