/*
 * Holds the attachments read from the JSON key data, and is empty when that key is absent.
 */
package com.zoho.desksdk.tickets

import com.google.gson.annotations.SerializedName
import com.zoho.desksdk.attachments.ZDAttachment

import java.util.ArrayList

data class ZDAttachmentsList(@SerializedName("data") var data: ArrayList<ZDAttachment> = arrayListOf())
