/*
 * One homework entry inside a diary period: chapter, lesson, page and task text. Gson fills the
 * private fields by reflection, and only getters are exposed.
 */
package com.lornemex.studentsms.model;

import com.google.gson.annotations.SerializedName;

public class HomeworkResponse {
    @SerializedName("chapter") private String chapter;
    @SerializedName("lesson") private String lesson;
    @SerializedName("page") private String page;
    @SerializedName("homework") private String homework;

    public String getChapter() { return chapter; }
    public String getLesson() { return lesson; }
    public String getPage() { return page; }
    public String getHomework() { return homework; }
}
