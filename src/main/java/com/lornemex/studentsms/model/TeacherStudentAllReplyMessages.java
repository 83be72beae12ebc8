/*
 * One message in a teacher–student thread, with its user type, text and poster, each a nullable
 * string set by Gson.
 */
package com.lornemex.studentsms.model;

import com.google.gson.annotations.SerializedName;

public class TeacherStudentAllReplyMessages {
    @SerializedName("user_type") private String userType;
    @SerializedName("message") private String message;
    @SerializedName("posted_by") private String postedBy;

    public String getUserType() { return userType; }
    public String getMessage() { return message; }
    public String getPostedBy() { return postedBy; }
}
