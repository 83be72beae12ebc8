/*
 * Calendar event model: title and summary map by their own names, the dates through snake_case
 * keys, all as nullable strings.
 */
package com.lornemex.studentsms.entity

import com.google.gson.annotations.SerializedName

data class CalendarEvent(
        var title: String? = null,
        var summary: String? = null,
        @SerializedName("start_date") var startDate: String? = null,
        @SerializedName("end_date") var endDate: String? = null
)
