/*
 * Login reply: a validity flag held as an int, the session token, a message and the matching user
 * details. Gson sets the private fields, and the getters keep the server's underscore names.
 */
package com.lornemex.studentsms.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginResponse {
    @SerializedName("is_valid_user") private int isValidUser;
    @SerializedName("token") private String token;
    @SerializedName("message") private String message;
    @SerializedName("user_detail") private List<UserDetail> userDetail;

    public int getIs_valid_user() { return isValidUser; }
    public String getToken() { return token; }
    public String getMessage() { return message; }
    public List<UserDetail> getUser_detail() { return userDetail; }
}
