package com.zoho.desksdk.contracts

import com.google.gson.annotations.SerializedName

/**
 * An object of type ZDContractDetail stores all details of a contract.
 * @property[id]  Unique ID of the contract.
 * @property[contractName] Name of the contract.
 * @property[startDate] Start date of the contract.
 * @property[endDate] End date of the contract.
 * @property[contractNumber] Contract number of the contract.
 * @property[accountId] ID of the associated Account.
 * @property[departmentId] ID of the associated Department.
 * @property[productId] ID of the associated Product.
 * @property[ownerId] ID of the Agent who handles the Contract.
 * @property[associatedSLAId] ID of the associated SLA policy.
 * @property[createdBy] Contains the Agent ID of the Agent who created the Contract.
 * @property[createdTime] Contains the Time at which the Contract was created.
 * @property[modifiedBy] Contains the Agent ID of the Agent who last modified the Contract.
 * @property[modifiedTime] Contains the Time at which the Contract was last modified.
 * @property[description] Description for the contract.
 * @property[notifyOn] When to notify before the end date.
 * @property[notifyBefore] Notify Before End Date in days.
 * @property[notificationAgentIds] List of Notifying Agents IDs.
 * @property[customFields] Hashmap containing customfield name and values.
 */
data class ZDContractDetail(
        /**
         * The ID of the associated SLA policy.
         */
        @SerializedName("associatedSLAId")
        var associatedSLAId: Long,

        /**
         *  The Time at which the Contract was last modified.
         */
        @SerializedName("modifiedTime")
        var modifiedTime: String?,
        /**
         *  The ID of the associated Product.
         */
        @SerializedName("productId")
        var productId: Long,

        /**
         * End date of the contract.
         * @see[startDate]
         */
        @SerializedName("endDate")
        var endDate: String,
        /**
         * Custom field and its associated value.
         */
        @SerializedName("customFields")

        var customFields: HashMap<String, Any>,
        /**
         * The ID of the associated Department.
         */
        @SerializedName("departmentId")
        var departmentId: Long,
        /**
         * Days before the end date of the contract to notify the notificationAgentIds.
         * @see[endDate] [notificationAgentIds]
         */
        @SerializedName("notifyBefore")
        var notifyBefore: Int,
        /**
         * The number of the contract.
         */
        @SerializedName("contractNumber")
        var contractNumber: Int,

        /**
         * Description for the contract.
         */
        @SerializedName("description")
        var description: String,
        /**
         * The ID of the Agent who handles the Contract.
         */
        @SerializedName("ownerId")
        var ownerId: Long,
        /**
         * The IDs of the Agents to notify when the contract is about to expire.
         * @see[endDate] [notifyBefore]
         */
        @SerializedName("notificationAgentIds")
        var notificationAgentIds: ArrayList<Long>,
        /**
         * The ID of the associated Account.
         */
        @SerializedName("accountId")
        var accountId: Long,
        /**
         * The Agent ID of the Agent who created the Contract.
         */
        @SerializedName("createdBy")
        var createdBy: Long,

        /**
         * When to notify before the end date.
         * @see[notifyBefore]
         */
        @SerializedName("notifyOn")
        var notifyOn: String,

        /**
         * The Time at which the Contract was created.
         */
        @SerializedName("createdTime")
        var createdTime: String,
        /**
         * Name of the contract.
         */
        @SerializedName("contractName")
        var contractName: String,

        /**
         * The Agent ID of the Agent who last modified the Contract.
         */
        @SerializedName("modifiedBy")
        var modifiedBy: Long,
        /**
         * Unique ID of the contract.
         */
        @SerializedName("id")
        var id: Long,
        /**
         * Start date of the contract.
         * @see[endDate]
         */
        @SerializedName("startDate")
        var startDate: String
)
