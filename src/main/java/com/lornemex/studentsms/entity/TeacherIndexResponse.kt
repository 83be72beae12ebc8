/*
 * One teacher entry from the teacher list call: member id, name, contacts and photo, all nullable
 * strings.
 */
package com.lornemex.studentsms.entity

import com.google.gson.annotations.SerializedName

data class TeacherIndexResponse(
        @SerializedName("school_member_id") var schoolMemberId: String? = null,
        var name: String? = null,
        var email: String? = null,
        @SerializedName("phone_no") var phoneNo: String? = null,
        var photo: String? = null
)
