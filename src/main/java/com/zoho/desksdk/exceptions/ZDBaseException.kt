package com.zoho.desksdk.exceptions

/**
 * The cause is passed to Exception so stack traces chain. Root and details keep the same values as
 * plain properties.
 */
open class ZDBaseException(message :String, statusCode : Int, errorMessage : String, cause: Throwable? = null) : Exception(message, cause) {
    val errorCode : Int = statusCode

    val deskErrorCode : String = errorMessage

    /**
     *  The Throwable that caused this exception, if any
     */
    val root : Throwable? = cause

    val details : String = message

}
