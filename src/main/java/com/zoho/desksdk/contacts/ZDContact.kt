package com.zoho.desksdk.contacts

import com.google.gson.annotations.SerializedName
import com.zoho.desksdk.accounts.ZDAccount

/**
 * Data holder class for holding contact details
 * @property lastName Last name of the contact
 * @property accountId Account id to which the contact is related to
 * @property photoURL Profile photo url of the user
 * @property phone Primary mobile number
 * @property email Email address
 * @property type Contact type
 * @property firstName First name of the contact
 * @property account Account object of the related account
 * @property id Id of the contact
 * @property secondaryEmail Secondary email address of the contact
 * @property zohoCRMContact Zoho CRM Contact object associated with the contact
 * @property customerHappiness Happiness indexes of the contact
 * @property ownerId Id of the agent
 */
data class ZDContact(
    @SerializedName("firstName")
    var firstName: String? = null,
    @SerializedName("lastName")
    var lastName: String = "",
    @SerializedName("accountId")
    var accountId: Long? = null,
    @SerializedName("photoURL")
    var photoURL: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("account")
    var account: ZDAccount? = null,
    @SerializedName("id")
    var id: Long = 0,
    @SerializedName("secondaryEmail")
    var secondaryEmail : String? = null,
    @SerializedName("zohoCRMContact")
    var zohoCRMContact: ZDZohoCRMContacts? = null,
    @SerializedName("customerHappiness")
    var customerHappiness : ZDContactsHappiness,
    @SerializedName("ownerId")
    var ownerId: Long? = null
)
