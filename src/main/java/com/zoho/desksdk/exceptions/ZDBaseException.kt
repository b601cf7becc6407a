package com.zoho.desksdk.exceptions

/**
 * The cause is passed to Exception so stack traces chain. Root and details keep the same values as
 * plain properties.
 */
open class ZDBaseException(detail :String, val errorCode : Int, val deskErrorCode : String, cause: Throwable?) : Exception(detail, cause) {
    /**
     *  The Throwable that caused this exception, if any
     */
    val root : Throwable? = cause

    val details : String = detail

}
