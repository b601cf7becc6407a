package com.zoho.desksdk

import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.callbacks.ZDResult
import com.zoho.desksdk.contacts.ZDContactDetail
import com.zoho.desksdk.exceptions.ZDBaseException
import com.zoho.desksdk.tickets.ZDTicketDetail
import com.zoho.desksdk.tickets.ZDTicketsList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Call
import stubs.DeskServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DeskSdkTest {
    private lateinit var server: DeskServer
    private var token = "demo-token"

    @Before
    fun start() {
        server = DeskServer(0)
        ZDeskSdk.instance.zdBaseUrl = server.url()
        ZDeskSdk.instance.init(object : ZDAuthenticationInterface {
            override fun getAuthToken(callback: ZDSdkInterface) = callback.setOAuthToken(token)
        }, RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() = server.stop()

    @Test
    fun tickets() {
        val contact = call<ZDContactDetail> { ZDContactAPIHandler.createContact(it, ORG, "Santos", hashMapOf("email" to "maria@example.com")) }
        val ticket = call<ZDTicketDetail> { ZDTicketAPIHandler.createTicket(it, ORG, "2001", contact.id, "Sore back", null) }
        assertEquals("Santos", ticket.contact!!.lastName)
        val list = call<ZDTicketsList> { ZDTicketAPIHandler.getAllTickets(it, ORG, null) }
        assertEquals(listOf("Sore back"), list.data.map { it.subject })
        assertEquals(1, server.records("tickets").size)
    }

    private class Wait<T> : ZDCallback<T>() {
        val latch = CountDownLatch(1)
        var data: T? = null
        var error: ZDBaseException? = null
        override fun onSuccess(result: ZDResult<out T>) { data = result.data; latch.countDown() }
        override fun onFailure(call: Call<T>?, exception: ZDBaseException) { error = exception; latch.countDown() }
    }

    private fun <T> call(block: (ZDCallback<T>) -> Unit): T {
        val wait = Wait<T>().also(block)
        assertTrue(wait.latch.await(10, TimeUnit.SECONDS))
        wait.error?.let { throw AssertionError("${it.errorCode} ${it.message}", it) }
        return wait.data!!
    }

    companion object {
        const val ORG = 1001L
    }
}
