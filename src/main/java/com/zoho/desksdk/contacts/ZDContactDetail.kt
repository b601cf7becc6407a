package com.zoho.desksdk.contacts

import com.google.gson.annotations.SerializedName
import com.zoho.desksdk.accounts.ZDAccount
import com.zoho.desksdk.search.ZDSearch

import java.util.HashMap

/**
 * Data holder class for Contact details
 * @property lastName Last name of the contact
 * @property city City of the contact
 * @property country Country of the contact
 * @property description Description of the contact
 * @property facebook Facebook id of the contact
 * @property firstName First name of the contact
 * @property createdTime Created time of the contact
 * @property modifiedTime Last updated time of the contact
 * @property state State of the contact
 * @property street Street of the contact
 * @property twitter Twitter id of the contact
 * @property type Type of the contact
 * @property zip ZIP code of the contact
 * @property mobile Secondary mobile number of the contact
 * @property phone Primary mobile number of the contact
 * @property account The account object associated with the contact
 * @property accountId The account id associated with the contact
 * @property customFields Custom fields associated with the contact
 * @property email Email address of the contact
 * @property id Id of the contact
 * @property isDeleted Deleted state of the contact
 * @property photoURL Profile photo url of the contact
 * @property secondaryEmail Secondary email address of the contact
 * @property title Title of the contact
 * @property zohoCRMContact Zoho CRM Contact associated with the contact
 * @property customerHappiness Happiness indexes of the contact
 * @property ownerId Id of the agent
 */
class ZDContactDetail : ZDSearch() {
    /**
     * Defaults below apply when a key is absent from the JSON, because this class has a
     * no-argument constructor that Gson can call.
     */
    @SerializedName("lastName")
    var lastName: String = ""
    /**
     * account and accountId are read independently; nothing here keeps them in step.
     */
    @SerializedName("account")
    var account: ZDAccount? = null
    @SerializedName("accountId")
    var accountId: Long? = null
    @SerializedName("city")
    var city: String? = null
    @SerializedName("country")
    var country: String? = null
    /**
     * Kept as the raw string from the response; no date parsing happens here.
     */
    @SerializedName("createdTime")
    var createdTime: String = ""
    @SerializedName("description")
    var description: String? = null
    @SerializedName("email")
    var email: String? = null
    @SerializedName("facebook")
    var facebook: String? = null
    @SerializedName("firstName")
    var firstName: String? = null
    /**
     * Stays 0 if the response carries no id.
     */
    @SerializedName("id")
    var id: Long = 0
    @SerializedName("isDeleted")
    var isDeleted: Boolean = false
    @SerializedName("mobile")
    var mobile: String? = null
    @SerializedName("modifiedTime")
    var modifiedTime: String = ""
    @SerializedName("ownerId")
    var ownerId: Long? = null
    @SerializedName("phone")
    var phone: String? = null
    @SerializedName("photoURL")
    var photoURL: String? = null
    @SerializedName("secondaryEmail")
    var secondaryEmail : String? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("type")
    var type: String? = null
    @SerializedName("state")
    var state: String? = null
    @SerializedName("street")
    var street: String? = null
    @SerializedName("twitter")
    var twitter: String? = null
    @SerializedName("zip")
    var zip: String? = null
    /**
     * Gson fills this from a JSON object and reads each value as a string; the map is empty when
     * the key is missing.
     */
    @SerializedName("customFields")
    var customFields: HashMap<String,String> = HashMap<String,String>()
    @SerializedName("zohoCRMContact")
    var zohoCRMContact: ZDZohoCRMContacts? = null
    /**
     * When the key is absent, all three percentages stay at 0.
     */
    @SerializedName("customerHappiness")
    var customerHappiness : ZDContactsHappiness = ZDContactsHappiness()
}
