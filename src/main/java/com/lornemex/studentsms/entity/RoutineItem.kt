/*
 * One timed subject slot of an exam routine; it must stay Serializable because ExamRoutineModel
 * serializes its list of these.
 */
package com.lornemex.studentsms.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RoutineItem(
        @SerializedName("subject_name") var subjectName: String? = null,
        @SerializedName("start_time") var startTime: String? = null,
        @SerializedName("end_time") var endTime: String? = null,
        var date: String? = null
) : Serializable
