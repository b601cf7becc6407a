package com.zoho.desksdk.contracts

import com.google.gson.annotations.SerializedName

/**
 * An object of type ZDContract stores information about a contract.
 * @property[id] Unique ID of the contract.
 * @property[contractName] Name of the contract.
 * @property[startDate] Start date of the contract.
 * @property[endDate] End date of the contract.
 * @property[accountId] ID of the associated Account.
 * @property[departmentId] ID of the associated Department.
 * @property[productId] ID of the associated Product.
 * @property[ownerId] ID of the Agent who handles the Contract.
 * @property[associatedSLAId] ID of the associated SLA policy.
 */

data class ZDContract(
        @SerializedName("associatedSLAId")
        var associatedSLAId: Long,

        @SerializedName("accountId")
        var accountId: Long,

        @SerializedName("productId")
        var productId: Long,

        @SerializedName("endDate")
        var endDate: String,

        @SerializedName("departmentId")
        var departmentId: Long,

        @SerializedName("contractName")
        var contractName: String,

        @SerializedName("id")
        var id: Long,

        @SerializedName("ownerId")
        var ownerId: Long,

        @SerializedName("startDate")
        var startDate: String
)
