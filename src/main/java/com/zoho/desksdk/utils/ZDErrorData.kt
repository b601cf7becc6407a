/*
 * Mutable error value that pairs a message text with a numeric error code.
 */
package com.zoho.desksdk.utils

data class ZDErrorData (var message : String,var errorCode : Int)
