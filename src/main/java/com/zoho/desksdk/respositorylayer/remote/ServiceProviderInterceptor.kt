package com.zoho.desksdk.respositorylayer.remote

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The interceptor that ZDNetworkInterface.ServiceProvider adds after the logger. It sends each
 * request on as the service built it: the headers come from the request's own header map.
 */
object ServiceProviderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
