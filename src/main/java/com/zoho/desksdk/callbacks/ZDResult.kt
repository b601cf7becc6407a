/*
 * Pairs a possibly null parsed body with the raw Retrofit response.
 */
package com.zoho.desksdk.callbacks

import retrofit2.Response

class ZDResult<T>(
    val data: T?,
    val response: Response<*>
)
