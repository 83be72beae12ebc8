/*
 * Holds one record that Gson fills from JSON: a member's id, type, name, recent message,
 * date-time, phone number and photo, all as nullable strings.
 */
package com.lornemex.studentsms.model

import com.google.gson.annotations.SerializedName

/**
 * Fields without SerializedName, name and photo, match JSON keys of the same name; photo has no
 * default, so Kotlin callers must pass it.
 */
data  class TeacherStudentsMessagesResponse (
            @SerializedName("member_id") var memberId : String? = null,
            @SerializedName("type") var userType : String? = null,
            var name : String? = null,
            @SerializedName("recent_message") var message :String? = null,
            @SerializedName("date_time") var dateTime:String? = null,
            @SerializedName("phone_no") var phoneNo:String? = null,
            var photo:String?
)
