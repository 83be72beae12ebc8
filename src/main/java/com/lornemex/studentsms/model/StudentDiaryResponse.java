/*
 * One diary period for the requested date: period, teacher, subject, its homework list and a url.
 * Gson fills the fields, and homeworkResponse stays null, not empty, when its key is absent.
 */
package com.lornemex.studentsms.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentDiaryResponse {
    @SerializedName("period") private String period;
    @SerializedName("teacher_name") private String teacherName;
    @SerializedName("subject_name") private String subjectName;
    @SerializedName("homework_response") private List<HomeworkResponse> homeworkResponse;
    @SerializedName("url") private String url;

    public String getPeriod() { return period; }
    public String getTeacherName() { return teacherName; }
    public String getSubjectName() { return subjectName; }
    public List<HomeworkResponse> getHomeworkResponse() { return homeworkResponse; }
    public String getUrl() { return url; }
}
