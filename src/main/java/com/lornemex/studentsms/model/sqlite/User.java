/*
 * Holds one saved account row as five strings, set once by the constructor in the same order
 * getAllUsers reads the columns, with a getter for each and no setters; a column stored as null
 * comes back null.
 */
package com.lornemex.studentsms.model.sqlite;

/**
 * A saved account row of DatabaseHelper.
 */
public class User {
    private String username, password, studentName, userImage, schoolCode;

    public User(String username, String password, String studentName, String userImage, String schoolCode) {
        this.username = username;
        this.password = password;
        this.studentName = studentName;
        this.userImage = userImage;
        this.schoolCode = schoolCode;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getSchoolCode() {
        return schoolCode;
    }
}
