/*
 * One due bill from the billing reply; every value, including the amount and creation time, is
 * kept as nullable text.
 */
package com.lornemex.studentsms.entity

import com.google.gson.annotations.SerializedName

data class DueBillDataItem(
        @SerializedName("due_amount") var dueAmount: String? = null,
        @SerializedName("fee_title") var feeTitle: String? = null,
        @SerializedName("fee_head") var feeHead: String? = null,
        @SerializedName("bill_number") var billNumber: String? = null,
        @SerializedName("created_at") var createdAt: String? = null
)
