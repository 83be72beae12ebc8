/*
 * One receipt in the billing details: payment date, receipt number and url, all nullable text.
 */
package com.lornemex.studentsms.entity

import com.google.gson.annotations.SerializedName

data class TotalReceiptsItem(
        @SerializedName("payment_date") var paymentDate: String? = null,
        @SerializedName("receipt_number") var receiptNumber: String? = null,
        var url: String? = null
)
