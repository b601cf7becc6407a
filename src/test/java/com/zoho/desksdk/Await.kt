package com.zoho.desksdk

import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.callbacks.ZDResult
import com.zoho.desksdk.exceptions.ZDBaseException
import org.junit.Assert.assertTrue
import retrofit2.Call
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** A callback that a caller waits on: the SDK answers on OkHttp's threads. */
class Wait<T> : ZDCallback<T>() {
    val latch = CountDownLatch(1)
    var data: T? = null
    var error: ZDBaseException? = null
    override fun onSuccess(result: ZDResult<out T>) { data = result.data; latch.countDown() }
    override fun onFailure(call: Call<T>?, exception: ZDBaseException) { error = exception; latch.countDown() }

    fun done() = assertTrue("no answer", latch.await(10, TimeUnit.SECONDS))
}

/** Runs one SDK call and gives what came back; a failure fails the caller. */
@Suppress("UNCHECKED_CAST")
fun <T> await(block: (ZDCallback<T>) -> Unit): T {
    val wait = Wait<T>().also(block)
    wait.done()
    wait.error?.let { throw AssertionError("${it.errorCode} ${it.message}", it) }
    return wait.data as T
}

/** Runs one SDK call that is to fail and gives its exception. */
fun <T> failure(block: (ZDCallback<T>) -> Unit): ZDBaseException = Wait<T>().also(block).also { it.done() }.error!!
