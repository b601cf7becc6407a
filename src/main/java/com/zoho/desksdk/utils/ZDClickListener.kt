/*
 * Click callback that passes the clicked view along with an optional data item that may be null.
 */
package com.zoho.desksdk.utils

import android.view.View

interface ZDClickListener<T> {
    fun onClick(data : T?,view: View)
}
