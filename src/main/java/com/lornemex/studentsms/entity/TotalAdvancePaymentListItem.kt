/*
 * One advance payment line from the billing details: its particulars, dr value and creation time.
 */
package com.lornemex.studentsms.entity

import com.google.gson.annotations.SerializedName

data class TotalAdvancePaymentListItem(
        var particulars: String? = null,
        var dr: String? = null,
        @SerializedName("created_at") var createdAt: String? = null
)
