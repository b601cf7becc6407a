/*
 * Forwards search requests to the shared repository, either across all entities or for contacts,
 * accounts, tickets and tasks, and passes the caller's callback through unchanged. It also turns a
 * raw search response into a typed ZDSearchList. The parser reads the response's "data" array and
 * picks a model class for each row from its module name, so results from mixed modules come back
 * in one list of ZDSearch values in their response order. The object holds no state apart from the
 * repository reference.
 */
package com.zoho.desksdk

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zoho.desksdk.accounts.ZDAccountDetail
import com.zoho.desksdk.callbacks.ZDCallback
import com.zoho.desksdk.contacts.ZDContactDetail
import com.zoho.desksdk.respositorylayer.ZDRepository
import com.zoho.desksdk.search.ZDSearch
import com.zoho.desksdk.search.ZDSearchAccountsList
import com.zoho.desksdk.search.ZDSearchContactsList
import com.zoho.desksdk.search.ZDSearchList
import com.zoho.desksdk.search.ZDSearchTasksList
import com.zoho.desksdk.search.ZDSearchTicketsList
import com.zoho.desksdk.tasks.ZDTasksDetail
import com.zoho.desksdk.tickets.ZDTicketDetail

import java.util.ArrayList
import java.util.HashMap

object ZDSearchAPIHandler{
    /**
     * Obtained once, when the object is first used, and shared by every call below.
     */
    private val repository = ZDRepository.getInstance()

    /**
     * The callback receives raw JSON rather than a typed list, and module may be null.
     * searchParser accepts a JsonObject and a nullable module in the same form.
     */
    fun searchAcrossEntities(callback: ZDCallback<JsonObject>,orgId : Long,searchString:String,module:String?,optionalParams:HashMap<String,Any>?){
        repository.searchRecords(callback, orgId,searchString,module,optionalParams)
    }

    // Each row is parsed by its "module" field, or by the given module when the row has none
    fun searchParser(responseJson: JsonObject?, module:String?): ZDSearchList{
        // When responseJson is null, this empty list is returned untouched and its data keeps its
        // default value.
        val zdSearchList = ZDSearchList()
        responseJson?.apply {
            val searchResults = ArrayList<ZDSearch>()
            (getAsJsonArray("data").also { array ->
                val gson = Gson()
                for(index in 0 until array.size()) {
                    val jsonObject = array[index].asJsonObject
                    // A primitive "module" value is read as a string, and any other JSON value is
                    // read as its JSON text. If the field is absent, the module argument is used,
                    // and then the empty string, which falls to the else branch. For example, a
                    // row {"module":"tickets"} becomes ZDTicketDetail. A row with no module field,
                    // parsed with module "contacts", becomes ZDContactDetail.
                    val moduleName = jsonObject.get("module")?.let { if (it.isJsonPrimitive) it.asString else it.toString() } ?: module ?: ""
                    val searchDetail = when(moduleName){
                        "accounts" -> {
                            gson.fromJson(jsonObject, ZDAccountDetail::class.java)
                        }
                        "contacts" -> {
                            gson.fromJson(jsonObject, ZDContactDetail::class.java)
                        }
                        "tasks" -> {
                            gson.fromJson(jsonObject, ZDTasksDetail::class.java)
                        }
                        "tickets" -> {
                            gson.fromJson(jsonObject, ZDTicketDetail::class.java)
                        }
                        else -> {
                            // Unrecognised or case-different names such as "Tickets" are decoded
                            // as the base ZDSearch, so the row is kept rather than dropped.
                            gson.fromJson(jsonObject, ZDSearch::class.java)
                        }
                    }
                    // Rows are appended in index order, so the list matches the order of the
                    // response.
                    searchResults.add(searchDetail)
                }

            })
            // The list is assigned even when "data" is empty, giving an empty list rather than the
            // default.
            zdSearchList.data = searchResults
        }
        return zdSearchList
    }

    /**
     * These typed searches take no search string of their own. Any filtering comes only from
     * optionalParams, and the callback receives a typed list instead of raw JSON.
     */
    fun searchContacts(callback: ZDCallback<ZDSearchContactsList>, orgId: Long,optionalParams:HashMap<String,Any>?){
        repository.searchContacts(callback, orgId, optionalParams)
    }
    fun searchAccounts(callback: ZDCallback<ZDSearchAccountsList>, orgId: Long,optionalParams:HashMap<String,Any>?){
        repository.searchAccounts(callback, orgId, optionalParams)
    }
    /**
     * Same pattern as the contacts and accounts searches, typed to tickets.
     */
    fun searchTickets(callback: ZDCallback<ZDSearchTicketsList>, orgId: Long,optionalParams:HashMap<String,Any>?){
        repository.searchTickets(callback, orgId, optionalParams)
    }
    fun searchTasks(callback: ZDCallback<ZDSearchTasksList>, orgId: Long,optionalParams:HashMap<String,Any>?){
        repository.searchTasks(callback, orgId, optionalParams)
    }
}
