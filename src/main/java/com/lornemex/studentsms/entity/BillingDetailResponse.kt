/*
 * Gson model of the billing details reply: due bills, receipts, advance payments and the remaining
 * advance as text. Each field is null when its key is absent.
 */
package com.lornemex.studentsms.entity

import com.google.gson.annotations.SerializedName

data class BillingDetailResponse(
        @SerializedName("due_bills") var dueBills: DueBills? = null,
        @SerializedName("total_receipts") var totalReceipts: List<TotalReceiptsItem>? = null,
        @SerializedName("total_advance_payment_list") var totalAdvancePaymentList: List<TotalAdvancePaymentListItem>? = null,
        @SerializedName("total_advance_remaining") var totalAdvanceRemaining: String? = null
)

/**
 * Wraps the nested due_bill_data array one level down.
 */
data class DueBills(
        @SerializedName("due_bill_data") var dueBillData: List<DueBillDataItem>? = null
)
