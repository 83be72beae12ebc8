/*
 * Holds the newest teacher app version reported by the version call, as text.
 */
package com.lornemex.studentsms.model;

import com.google.gson.annotations.SerializedName;

public class VersionResponse {
    @SerializedName("teacher_recent_app_version") private String teacherRecentAppVersion;

    public String getTeacherRecentAppVersion() { return teacherRecentAppVersion; }
}
