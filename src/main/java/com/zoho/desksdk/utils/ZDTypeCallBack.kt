/*
 * Generic result callback: onSuccess delivers the data, and onFailed delivers a ZDErrorData.
 */
package com.zoho.desksdk.utils

interface ZDTypeCallBack<T> {
    fun onSuccess(data :T)
    fun onFailed(code: ZDErrorData)
}
