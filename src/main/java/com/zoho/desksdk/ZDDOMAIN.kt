/*
 * Lists four domain choices as plain constants with no attached values.
 */
package com.zoho.desksdk

enum class ZDDOMAIN {

    US, EU, CN,IN
}
