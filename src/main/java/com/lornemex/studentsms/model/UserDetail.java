/*
 * Student profile delivered in the login reply's user_detail list. Every value, including roll,
 * dates and blood group, is kept as a String exactly as sent. Gson sets the private fields by
 * reflection, and with no setters an instance is read-only after parsing. A key absent from the
 * JSON leaves its field null.
 */
package com.lornemex.studentsms.model;

import com.google.gson.annotations.SerializedName;

public class UserDetail {
    /**
     * The id arrives as text, not as a number.
     */
    @SerializedName("student_id") private String studentId;
    @SerializedName("student_name") private String studentName;
    @SerializedName("class_name") private String className;
    @SerializedName("section_name") private String sectionName;
    @SerializedName("photo") private String photo;
    @SerializedName("email") private String email;
    @SerializedName("father_name") private String fatherName;
    @SerializedName("mother_name") private String motherName;
    @SerializedName("f_phone") private String fPhone;
    @SerializedName("m_phone") private String mPhone;
    @SerializedName("address") private String address;
    @SerializedName("roll") private String roll;
    @SerializedName("emergency_contact_no") private String emergencyContactNo;
    /**
     * admission_date and dob stay unparsed strings, so any date handling falls to the caller.
     */
    @SerializedName("admission_date") private String admissionDate;
    @SerializedName("dob") private String dob;
    @SerializedName("gender") private String gender;
    @SerializedName("blood_group") private String bloodGroup;

    public String getStudentId() { return studentId; }
    public String getStudentName() { return studentName; }
    public String getClassName() { return className; }
    public String getSectionName() { return sectionName; }
    public String getPhoto() { return photo; }
    public String getEmail() { return email; }
    public String getFatherName() { return fatherName; }
    public String getMotherName() { return motherName; }
    public String getFPhone() { return fPhone; }
    public String getMPhone() { return mPhone; }
    public String getAddress() { return address; }
    public String getRoll() { return roll; }
    public String getEmergencyContactNo() { return emergencyContactNo; }
    public String getAdmissionDate() { return admissionDate; }
    public String getDob() { return dob; }
    public String getGender() { return gender; }
    public String getBloodGroup() { return bloodGroup; }
}
