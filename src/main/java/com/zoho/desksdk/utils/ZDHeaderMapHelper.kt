/*
 * Extension functions that write parameter values into a String-to-Any HashMap under fixed key
 * names. Each one overwrites any earlier value stored for its key. getFeatureFlags moves the
 * feature-flag entry from one map into a header map.
 */
package com.zoho.desksdk.utils

import java.util.ArrayList
import java.util.HashMap

private const val AUTHORIZATION = "Authorization"
private const val FEATURE_FLAG = "featureFlags"
private const val ORG_ID = "orgId"
private const val ACCOUNT_ID = "accountId"
private const val MODULE = "module"
private const val STATUS = "status"
private const val DEPARTMENT_ID = "departmentId"
private const val OWNER_ID = "ownerId"
private const val FROM = "from"
private const val LIMIT = "limit"
private const val VIEW_ID = "viewId"
private const val SEARCH_STRING = "searchStr"
private const val ATTACHMENT_IDS = "attachmentIds"


fun HashMap<String, Any>.addAuthorization(oAuthToken: String){
    this[AUTHORIZATION] = oAuthToken
}

fun HashMap<String, Any>.addAccount(accountId: Long){
    this[ACCOUNT_ID] = accountId
}

fun HashMap<String, Any>.addModule(module: String){
    this[MODULE] = module
}

fun HashMap<String, Any>.addStatus(status: String){
    this[STATUS] = status
}

fun HashMap<String, Any>.addDepartment(departmentId: String){
    this[DEPARTMENT_ID] = departmentId
}

fun HashMap<String, Any>.addOwnerId(ownerId: Long){
    this[OWNER_ID] = ownerId
}

fun HashMap<String, Any>.addFrom(from: Int){
    this[FROM] = from
}

fun HashMap<String, Any>.addLimit(limit : Int){
    this[LIMIT] = limit
}

fun HashMap<String, Any>.addView(viewId : Long){
    this[VIEW_ID] = viewId
}

fun HashMap<String, Any>.addSearchString(module : String){
    this[SEARCH_STRING] = module
}

/**
 * The list reference itself is stored, so later changes to that list show up in the map.
 */
fun HashMap<String, Any>.addAttachments(attachmentList: ArrayList<Long>){
    this[ATTACHMENT_IDS] = attachmentList
}

/**
 * The entry is moved, not copied: it is put into headerParam and then removed from this map. If
 * the key is absent, neither map changes.
 */
fun HashMap<String, Any>.getFeatureFlags(headerParam: HashMap<String, Any>){
    if (this.containsKey(FEATURE_FLAG)){
        headerParam[FEATURE_FLAG] = this[FEATURE_FLAG]!!
        this.remove(FEATURE_FLAG)
    }
}

/**
 * Sets authorization and orgId together. The token is stored exactly as given, with no scheme
 * prefix added here.
 */
fun HashMap<String, Any>.addHeaderParams(oAuthToken: String,orgId : Long){
    this[AUTHORIZATION] = oAuthToken
    this[ORG_ID] = orgId
}
