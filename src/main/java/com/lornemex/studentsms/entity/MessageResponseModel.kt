/*
 * One message from the message details call. Gson maps its snake_case keys, school_id is the only
 * numeric field, and any absent key leaves its field null.
 */
package com.lornemex.studentsms.entity

import com.google.gson.annotations.SerializedName

data class MessageResponseModel(
        var id: String? = null,
        @SerializedName("receiver_id") var receiverId: String? = null,
        @SerializedName("created_at") var createdAt: String? = null,
        @SerializedName("updated_at") var updatedAt: String? = null,
        var message: String? = null,
        @SerializedName("sender_id") var senderId: String? = null,
        @SerializedName("school_id") var schoolId: Int? = null,
        @SerializedName("read_at") var readAt: String? = null
)
