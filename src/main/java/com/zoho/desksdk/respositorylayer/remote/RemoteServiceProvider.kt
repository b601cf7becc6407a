/*
 * Singleton that hands out the shared ZDRemoteDataHandler instance, either through
 * getRemoteService or by being invoked as a function.
 */
package com.zoho.desksdk.respositorylayer.remote

internal class RemoteServiceProvider private constructor() : () -> ZDRemoteDataHandler {
    companion object {
        val instance: RemoteServiceProvider = RemoteServiceProvider()
    }

    fun getRemoteService() = ZDRemoteDataHandler.instance
    override fun invoke() = getRemoteService()
}
