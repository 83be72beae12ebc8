/*
 * One notification from the notifications list call, with its title, body and click_action value,
 * read-only once Gson fills it.
 */
package com.lornemex.studentsms.model;

import com.google.gson.annotations.SerializedName;

public class NotificationsResponse {
    @SerializedName("title") private String title;
    @SerializedName("body") private String body;
    @SerializedName("click_action") private String clickAction;

    public String getTitle() { return title; }
    public String getBody() { return body; }
    public String getClickAction() { return clickAction; }
}
