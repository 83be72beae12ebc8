/*
 * Holds one record from a server reply as plain strings, so the same type can carry whatever keys
 * the reply holds: periods and days, attendance counts, questions and answers, notices, news,
 * events, fees, assignments, notes and more. The JSON constructor reads every key it knows, using
 * "" when a key is absent, and only after all reads succeed copies the values into fields. Most
 * fields are read-only through getters. A few, such as Created_At, Late_In, Is_Absent,
 * TeacherName, selected and ansA to ansD, also have setters. Values are never converted or
 * validated, so numbers, dates and flags stay as the strings the server sent.
 */
package com.lornemex.studentsms.mapper;

import org.json.JSONObject;

public class ListMapper {

    /**
     * Each private field is filled from the JSON key with the same words in snake_case, except
     * where a comment below notes a different source key.
     */
    private String Created_At;
    private String LeaveTitle;
    private String LeaveDescription;
    private String StartDate;
    private String Early;
    private String Absent_Days;
    private String Present_Days;
    private String Attendance_Detail_Url;
    /**
     * These four are public as well as exposed by getters. They are filled from "nday", "ndate",
     * "is_absent" and "late_in".
     */
    public String nDay;
    public String nDate;
    /**
     * Absent and Is_Absent are both read from "is_absent", and Late and Late_In are both read from
     * "late_in". After the JSON constructor each pair holds the same string. Only Is_Absent and
     * Late_In have setters, so the pairs can differ afterwards.
     */
    public String Absent;
    public String Late;
    private String Question_Id;
    private String Unit_Url;
    private String Question_Url;
    private String Unit_Id;
    private String Unit_Name;
    private String Question;
    private String Answer_A;
    private String Answer_B;
    private String Answer_C;
    private String Answer_D;
    private String Right_Answer;
    private String Day;
    private String Period_Value;
    private String Period;
    private String Location;
    private String Chapter;
    private String Lesson;
    private String Page;
    private String Lecture_Title;
    private String Notes_Image;
    private String Notes;
    private String Exam;
    private String Admission;
    private String Monthly;
    private String Assignment_Name;
    private String Description;
    private String Full_Mark;
    private String Pass_Mark;
    private String Reference_File;
    private String Submission_Date;
    private String Date;
    private String Section_Id;
    private String Class_Id;
    private String S_Fname;
    private String S_Sname;
    private String Id;
    /**
     * Filled from the "reporter" key, not from a "data" key.
     */
    private String Data;
    private String Student_Id;
    private String Summary;
    private String Status;
    private String Year;
    private String Month;
    private String Due_Amount;
    private String Amount;
    /**
     * Filled from the "is_paid" key.
     */
    private String FeeStatus;
    private String News_Description;
    private String News_Title;
    private String Url;
    private String Event_Description;
    private String Event_Title;
    private String Image_Name;
    private String Section_Url;
    private String Student_Url;
    private String Subject_Url;
    private String Subject_Id;
    private String Class_Url;
    private String Homework;
    /**
     * These defaults of "1" and "0" remain only after the no-argument constructor or a constructor
     * call that threw. A successful JSON parse overwrites them with the key's value or with "".
     */
    private String Is_Absent = "1";
    private String Late_In = "0";
    private String SubjectName;
    private String Roll_No;
    private String Notice_Title;
    private String Notice_Description;
    private String Publish_Date;
    private String Title;
    private String Class_Name;
    private String Details;
    private String Name;
    private String Section;
    /**
     * Filled from "name", the same key as Name, so both getters return the same string.
     */
    private String Section_Name;
    private String Image;
    private String Questions;
    private String Due_Date;
    private String StudentName;
    private String Pdf;

    /**
     * Start as "" and are never touched by either constructor, only by their setters. They are
     * separate from Answer_A to Answer_D, which come from the JSON.
     */
    private String ansA = "";
    private String ansB = "";
    private String ansC = "";
    private String ansD = "";

    private String TeacherName;

    /**
     * False by default. Only setSelected changes it.
     */
    private boolean selected;

    /**
     * Returns the locally set value, "" until setAnsA is called, and not the answer_a text from
     * the JSON.
     */
    public String getAnsA() {
        return ansA;
    }

    public void setAnsA(String ansA) {
        this.ansA = ansA;
    }

    public String getAnsB() {
        return ansB;
    }

    public void setAnsB(String ansB) {
        this.ansB = ansB;
    }

    public String getAnsC() {
        return ansC;
    }

    public void setAnsC(String ansC) {
        this.ansC = ansC;
    }

    public String getAnsD() {
        return ansD;
    }

    public void setAnsD(String ansD) {
        this.ansD = ansD;
    }

    /**
     * Leaves every string field null except Is_Absent ("1"), Late_In ("0") and ansA to ansD ("").
     */
    public ListMapper() {
    }

    /**
     * Each key is checked with has() before getString, so a missing key becomes "" rather than an
     * exception. For example, {"day":"2","period":"1"} yields Day "2", Period "1" and "" in every
     * other JSON-filled field.
     */
    public ListMapper(JSONObject json, String role) {

        // All values are read into locals before any field is assigned. If any read throws, the
        // catch swallows it and no field is set, leaving the declared defaults.
        try {

            String Created_At = json.has("created_at") ? json.getString("created_at") : "";
            String chapter = json.has("chapter") ? json.getString("chapter") : "";
            String lesson = json.has("lesson") ? json.getString("lesson") : "";
            String page = json.has("page") ? json.getString("page") : "";

            String leaveTitle = json.has("leave_title") ? json.getString("leave_title") : "";
            String leaveDescription = json.has("leave_description") ? json.getString("leave_description") : "";
            String startDate = json.has("start_date") ? json.getString("start_date") : "";
            String early = json.has("early_out") ? json.getString("early_out") : "";
            String absent_Days = json.has("absent_days") ? json.getString("absent_days") : "";
            String present_Days = json.has("present_days") ? json.getString("present_days") : "";
            String attendance_Detail_Url = json.has("attendance_detail_url") ? json.getString("attendance_detail_url") : "";
            // "late_in" is read here and again for Late_In below, so both fields receive the same
            // value.
            String Late = json.has("late_in") ? json.getString("late_in") : "";
            // "is_absent" is likewise read twice, once for Absent here and once for Is_Absent.
            String absent = json.has("is_absent") ? json.getString("is_absent") : "";
            String nday = json.has("nday") ? json.getString("nday") : "";
            String ndate = json.has("ndate") ? json.getString("ndate") : "";

            String unit_url = json.has("unit_url") ? json.getString("unit_url") : "";
            String questionUrl = json.has("question_url") ? json.getString("question_url") : "";
            String questionId = json.has("question_id") ? json.getString("question_id") : "";
            String unitId = json.has("unit_id") ? json.getString("unit_id") : "";
            String unitName = json.has("unit_name") ? json.getString("unit_name") : "";
            String question = json.has("question") ? json.getString("question") : "";
            String answerA = json.has("answer_a") ? json.getString("answer_a") : "";
            String answerB = json.has("answer_b") ? json.getString("answer_b") : "";
            String answerC = json.has("answer_c") ? json.getString("answer_c") : "";
            String answerD = json.has("answer_d") ? json.getString("answer_d") : "";
            String rightAnswer = json.has("right_answer") ? json.getString("right_answer") : "";
            // Goes to Day, which is separate from the public nDay read from "nday".
            String day = json.has("day") ? json.getString("day") : "";
            String period_value = json.has("period_value") ? json.getString("period_value") : "";
            String homework = json.has("homework") ? json.getString("homework") : "";
            String period = json.has("period") ? json.getString("period") : "";
            String publishDate = json.has("publish_date") ? json.getString("publish_date") : "";
            String noticeDescription = json.has("notice_description") ? json.getString("notice_description") : "";
            String noticeTitle = json.has("notice_title") ? json.getString("notice_title") : "";
            String late = json.has("late_in") ? json.getString("late_in") : "";
            String is_Absent = json.has("is_absent") ? json.getString("is_absent") : "";
            String rollNo = json.has("roll_no") ? json.getString("roll_no") : "";
            // The local is named like the field, so the later assignment uses this.StudentName to
            // reach the field.
            String StudentName = json.has("student_name") ? json.getString("student_name") : "";
            String classUrl = json.has("class_url") ? json.getString("class_url") : "";
            String subjectId = json.has("subject_id") ? json.getString("subject_id") : "";
            String studentUrl = json.has("student_url") ? json.getString("student_url") : "";
            String subjectUrl = json.has("subject_url") ? json.getString("subject_url") : "";
            String sectionUrl = json.has("section_url") ? json.getString("section_url") : "";
            String imageName = json.has("image_name") ? json.getString("image_name") : "";
            String Summary = json.has("summary") ? json.getString("summary") : "";
            String Url = json.has("url") ? json.getString("url") : "";
            String event_Description = json.has("event_description") ? json.getString("event_description") : "";
            String event_Title = json.has("event_title") ? json.getString("event_title") : "";
            String news_Title = json.has("news_title") ? json.getString("news_title") : "";
            String news_Description = json.has("news_description") ? json.getString("news_description") : "";
            String pdf = json.has("pdf") ? json.getString("pdf") : "";
            String questions = json.has("questions") ? json.getString("questions") : "";

            String image = json.has("image") ? json.getString("image") : "";
            String due_Date = json.has("due_date") ? json.getString("due_date") : "";
            String subjectName = json.has("subject_name") ? json.getString("subject_name") : "";
            // The "is_paid" value is what getFeeStatus later returns.
            String is_paid = json.has("is_paid") ? json.getString("is_paid") : "";
            String student_Id = json.has("student_id") ? json.getString("student_id") : "";
            String status = json.has("status") ? json.getString("status") : "";
            String year = json.has("year") ? json.getString("year") : "";
            String month = json.has("month") ? json.getString("month") : "";
            String dueAmount = json.has("due_amount") ? json.getString("due_amount") : "";
            String amount = json.has("amount") ? json.getString("amount") : "";
            String sectionId = json.has("section_id") ? json.getString("section_id") : "";
            String classId = json.has("class_id") ? json.getString("class_id") : "";
            String name = json.has("name") ? json.getString("name") : "";
            String className = json.has("class_name") ? json.getString("class_name") : "";
            String title = json.has("title") ? json.getString("title") : "";
            String s_sname = json.has("s_sname") ? json.getString("s_sname") : "";
            String s_fname = json.has("s_fname") ? json.getString("s_fname") : "";
            // "reporter" is stored in the Data field.
            String reporter = json.has("reporter") ? json.getString("reporter") : "";
            // This is the same "name" key already read into name.
            String sectionName = json.has("name") ? json.getString("name") : "";
            String details = json.has("details") ? json.getString("details") : "";
            String section = json.has("section") ? json.getString("section") : "";
            String id = json.has("id") ? json.getString("id") : "";
            String admission = json.has("admission") ? json.getString("admission") : "";
            String exam = json.has("exam") ? json.getString("exam") : "";
            String monthly = json.has("monthly") ? json.getString("monthly") : "";
            String submissionDate = json.has("submission_date") ? json.getString("submission_date") : "";
            String refernceFile = json.has("reference_file") ? json.getString("reference_file") : "";
            String passMark = json.has("pass_mark") ? json.getString("pass_mark") : "";
            String fullMark = json.has("full_mark") ? json.getString("full_mark") : "";
            String description = json.has("description") ? json.getString("description") : "";
            String assignmentName = json.has("assignment_name") ? json.getString("assignment_name") : "";
            String notesImage = json.has("notes_image") ? json.getString("notes_image") : "";
            String notes = json.has("notes") ? json.getString("notes") : "";
            String lectureTitle = json.has("lecture_title") ? json.getString("lecture_title") : "";
            String date = json.has("date") ? json.getString("date") : "";
            String teacherName = json.has("teacher_name") ? json.getString("teacher_name") : "";

            // Assignment starts only here, after every read above has succeeded.
            this.Created_At = Created_At;

            this.TeacherName = teacherName;

            this.LeaveTitle = leaveTitle;
            this.LeaveDescription = leaveDescription;
            this.StartDate = startDate;
            this.Early = early;
            // Absent and Late receive the same strings as Is_Absent and Late_In further down.
            this.Absent = absent;
            this.Late = Late;
            this.nDate = ndate;
            this.nDay = nday;
            this.Present_Days = present_Days;
            this.Attendance_Detail_Url = attendance_Detail_Url;
            this.Absent_Days = absent_Days;

            this.Question_Url = questionUrl;
            this.Question_Id = questionId;
            this.Unit_Url = unit_url;
            this.Unit_Id = unitId;
            this.Unit_Name = unitName;
            this.Question = question;
            this.Answer_A = answerA;
            this.Answer_B = answerB;
            this.Answer_C = answerC;
            this.Answer_D = answerD;
            this.Right_Answer = rightAnswer;

            this.Period = period;
            this.Day = day;
            this.Period_Value = period_value;
            this.Homework = homework;
            this.Notice_Description = noticeDescription;
            this.Notice_Title = noticeTitle;
            this.Publish_Date = publishDate;

            // Replaces the declared defaults. A reply without "is_absent" or "late_in" leaves
            // Is_Absent and Late_In as "", not "1" and "0".
            this.Late_In = late;
            this.Is_Absent = is_Absent;
            this.Roll_No = rollNo;
            this.StudentName = StudentName;
            this.Class_Url = classUrl;
            this.Subject_Id = subjectId;
            this.Subject_Url = subjectUrl;
            this.Student_Url = studentUrl;
            this.Section_Url = sectionUrl;
            this.Image_Name = imageName;
            this.Event_Description = event_Description;
            this.Event_Title = event_Title;
            this.Url = Url;
            this.News_Title = news_Title;
            this.News_Description = news_Description;
            this.Amount = amount;
            // FeeStatus comes from is_paid, while Status keeps the separate "status" key.
            this.FeeStatus = is_paid;
            this.Due_Amount = dueAmount;
            this.Year = year;
            this.Month = month;
            this.Status = status;
            this.Name = name;
            this.Admission = admission;
            this.Exam = exam;
            this.Monthly = monthly;
            this.Section_Id = sectionId;
            this.Class_Id = classId;
            this.S_Fname = s_fname;
            this.S_Sname = s_sname;
            this.Id = id;
            // Data carries the reporter value.
            this.Data = reporter;
            this.Class_Name = className;
            this.Title = title;
            this.Section = section;
            this.Details = details;
            // Section_Name gets the "name" value, so it always equals Name after this constructor.
            this.Section_Name = sectionName;
            this.Student_Id = student_Id;
            this.Summary = Summary;
            this.Image = image;
            this.Questions = questions;
            this.Due_Date = due_Date;
            this.SubjectName = subjectName;
            this.Pdf = pdf;
            this.Date = date;
            this.Submission_Date = submissionDate;
            this.Reference_File = refernceFile;
            this.Pass_Mark = passMark;
            this.Full_Mark = fullMark;
            this.Description = description;
            this.Assignment_Name = assignmentName;
            this.Notes_Image = notesImage;
            this.Notes = notes;
            this.Lecture_Title = lectureTitle;
            this.Chapter = chapter;
            this.Page = page;
            this.Lesson = lesson;

        } catch (Exception e) {

        }

    }

    /**
     * Reflects only what setSelected last stored. The JSON never sets it.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCreated_At() {
        return Created_At;
    }

    /**
     * One of the few setters; it replaces the "created_at" value read by the JSON constructor.
     */
    public void setCreated_At(String created_At) {
        Created_At = created_At;
    }

    public String getChapter() {
        return Chapter;
    }

    public String getLesson() {
        return Lesson;
    }

    public String getPage() {
        return Page;
    }

    public String getLeaveTitle() {
        return LeaveTitle;
    }


    public String getLeaveDescription() {
        return LeaveDescription;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getEarly() {
        return Early;
    }

    /**
     * Holds the "is_absent" string, the same value getIs_Absent returns until setIs_Absent changes
     * that field.
     */
    public String getAbsent() {
        return Absent;
    }

    /**
     * Holds the "late_in" string, which stays put when setLate_In changes Late_In.
     */
    public String getLate() {
        return Late;
    }

    public String getnDay() {
        return nDay;
    }

    public String getnDate() {
        return nDate;
    }

    public String getAttendance_Detail_Url() {
        return Attendance_Detail_Url;
    }

    public String getAbsent_Days() {
        return Absent_Days;
    }

    public String getPresent_Days() {
        return Present_Days;
    }

    /**
     * Changes only Late_In; the public Late field keeps its parsed value.
     */
    public void setLate_In(String late_In) {
        Late_In = late_In;
    }

    /**
     * Changes only Is_Absent; Absent is unaffected.
     */
    public void setIs_Absent(String is_Absent) {
        Is_Absent = is_Absent;
    }

    /**
     * "0" after the no-argument constructor, otherwise the parsed "late_in" value or "" unless set
     * later.
     */
    public String getLate_In() {
        return Late_In;
    }

    public String getQuestion_Id() {
        return Question_Id;
    }

    /**
     * The raw "day" string, with no mapping to a weekday.
     */
    public String getDay() {
        return Day;
    }

    public String getUnit_Url() {
        return Unit_Url;
    }

    public String getQuestion_Url() {
        return Question_Url;
    }

    public String getPeriod_Value() {
        return Period_Value;
    }

    public String getPeriod() {
        return Period;
    }

    public String getHomework() {
        return Homework;
    }

    public String getNotice_Title() {
        return Notice_Title;
    }

    public String getNotice_Description() {
        return Notice_Description;
    }

    public String getPublish_Date() {
        return Publish_Date;
    }

    /**
     * "1" after the no-argument constructor, otherwise the parsed "is_absent" value or "".
     */
    public String getIs_Absent() {
        return Is_Absent;
    }

    public String getRoll_No() {
        return Roll_No;
    }

    public String getStudentName() {
        return StudentName;
    }

    public String getSubject_Id() {
        return Subject_Id;
    }

    public String getClass_Url() {
        return Class_Url;
    }

    public String getSection_Url() {
        return Section_Url;
    }

    public String getStudent_Url() {
        return Student_Url;
    }

    public String getSubject_Url() {
        return Subject_Url;
    }

    public String getImage_Name() {
        return Image_Name;
    }

    public String getNotes() {
        return Notes;
    }

    public String getNotes_Image() {
        return Notes_Image;
    }

    public String getAssignment_Name() {
        return Assignment_Name;
    }

    public String getDescription() {
        return Description;
    }

    public String getFull_Mark() {
        return Full_Mark;
    }

    public String getPass_Mark() {
        return Pass_Mark;
    }

    public String getReference_File() {
        return Reference_File;
    }

    public String getLecture_Title() {
        return Lecture_Title;
    }

    /**
     * The "date" string exactly as received; no date parsing happens here.
     */
    public String getDate() {
        return Date;
    }

    public String getSubmission_Date() {
        return Submission_Date;
    }

    public String getEvent_Title() {
        return Event_Title;
    }

    public String getEvent_Description() {
        return Event_Description;
    }

    public String getUrl() {
        return Url;
    }

    public String getNews_Title() {
        return News_Title;
    }

    public String getNews_Description() {
        return News_Description;
    }

    public String getPdf() {
        return Pdf;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public String getDue_Date() {
        return Due_Date;
    }

    public String getImage() {
        return Image;
    }

    public String getQuestions() {
        return Questions;
    }

    /**
     * Returns the "is_paid" value as received.
     */
    public String getFeeStatus() {
        return FeeStatus;
    }

    public String getStudent_Id() {
        return Student_Id;
    }

    public String getAmount() {
        return Amount;
    }

    /**
     * Returned as the server's string; callers must parse it to do arithmetic.
     */
    public String getDue_Amount() {
        return Due_Amount;
    }

    public String getStatus() {
        return Status;
    }

    public String getYear() {
        return Year;
    }

    public String getMonth() {
        return Month;
    }

    public String getAdmission() {
        return Admission;
    }

    public String getExam() {
        return Exam;
    }

    public String getMonthly() {
        return Monthly;
    }

    public String getSection_Id() {
        return Section_Id;
    }

    public String getClass_Id() {
        return Class_Id;
    }

    public String getS_Fname() {
        return S_Fname;
    }

    public String getS_Sname() {
        return S_Sname;
    }

    public String getId() {
        return Id;
    }

    /**
     * Returns the "reporter" value.
     */
    public String getData() {
        return Data;
    }

    public String getClass_Name() {
        return Class_Name;
    }

    public String getTitle() {
        return Title;
    }

    public String getDetails() {
        return Details;
    }

    /**
     * Same value as getName, since both fields come from the "name" key.
     */
    public String getSection_Name() {
        return Section_Name;
    }

    public String getSection() {
        return Section;
    }

    public String getSummary() {
        return Summary;
    }

    /**
     * The "name" key's value, also available through getSection_Name.
     */
    public String getName() {
        return Name;
    }

    public String getQuestion() {
        return Question;
    }

    public String getUnit_Id() {
        return Unit_Id;
    }

    public String getUnit_Name() {
        return Unit_Name;
    }

    /**
     * The JSON "answer_a" text. getAnsA holds a separately set value.
     */
    public String getAnswer_A() {
        return Answer_A;
    }

    public String getAnswer_B() {
        return Answer_B;
    }

    public String getAnswer_C() {
        return Answer_C;
    }

    public String getAnswer_D() {
        return Answer_D;
    }

    /**
     * The "right_answer" string as sent, with no check against the four answers.
     */
    public String getRight_Answer() {
        return Right_Answer;
    }

    public String getLocation() {
        return Location;
    }

    /**
     * The "teacher_name" value from JSON, or whatever setTeacherName stored last.
     */
    public String getTeacherName() {
        return TeacherName;
    }

    /**
     * Replaces the parsed teacher name. Unlike most fields, this one stays writable after
     * construction.
     */
    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

}
