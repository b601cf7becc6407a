/*
 * Routes Retrofit results to onSuccess or onFailure. Only 200, 201 and 204 reach onSuccess via
 * ZDResult. A 401 goes solely to the SDK-wide error callback and calls neither abstract method.
 * Other responses become a ZDBaseException.
 */
package com.zoho.desksdk.callbacks

import com.zoho.desksdk.ZDeskSdk
import com.zoho.desksdk.exceptions.CALL_FAILED
import com.zoho.desksdk.exceptions.UNKNOWN_ERROR
import com.zoho.desksdk.exceptions.ZDBaseException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class ZDCallback<T> : Callback<T> {

    override fun onFailure(call: Call<T>, t: Throwable) {
        // Transport failures carry status code 0, since no HTTP response exists.
        onFailure(call as Call<T>?, ZDBaseException(CALL_FAILED.capitalize(), 0, CALL_FAILED, t))
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        // A 202 passes isSuccessful but fails the code check, so it is reported through getError
        // as a failure.
        if (response.isSuccessful && (response.code() == 200 || response.code() == 201 || response.code() == 204)) {
            onSuccess(ZDResult(response.body(), response))
        } else if (response.code() == 401) {
            val errorCallback = ZDeskSdk.instance.errorCallback
            errorCallback?.onOAuthTokenInvalid(response.code(), response.message())
        } else {
            getError(call, response)
        }
    }

    abstract fun onSuccess(result: ZDResult<out T>)
    abstract fun onFailure(call: Call<T>?, exception: ZDBaseException)
    /**
     * Needs a JSON error body with string keys message and errorCode; a missing body, bad JSON or
     * an absent key falls to the catch, giving UNKNOWN_ERROR with the real status code.
     */
    private fun getError(call: Call<T>, response: Response<T>) = try {
        val errorBody = response.errorBody()!!.string()
        val responseBody = JSONObject(errorBody)
        val message = responseBody.getString("message")
        val errorCode = responseBody.getString("errorCode")
        onFailure(call as Call<T>?, ZDBaseException(
                message,
                response.code(),
                errorCode,
                Throwable(message)
            )
        )
    } catch (e: Exception) {
        onFailure(call as Call<T>?, ZDBaseException(
                UNKNOWN_ERROR,
                response.code(),
                UNKNOWN_ERROR,
                Throwable(UNKNOWN_ERROR.capitalize())
            )
        )
    }
}
