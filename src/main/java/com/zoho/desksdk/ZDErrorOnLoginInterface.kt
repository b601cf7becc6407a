/*
 * Declares one callback that receives an integer error code and a message.
 */
package com.zoho.desksdk

interface ZDErrorOnLoginInterface {
    fun onOAuthTokenInvalid(errorCode: Int, errorMessage: String)
}
