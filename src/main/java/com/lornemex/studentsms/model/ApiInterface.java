/*
 * Retrofit declaration of the server calls. Each method returns a Call that does nothing until it
 * is executed or enqueued, and Gson converts response bodies into the listed types. Most calls
 * carry the user token as a query parameter.
 */
package com.lornemex.studentsms.model;

import com.google.gson.JsonArray;
import com.lornemex.studentsms.entity.BillingDetailResponse;
import com.lornemex.studentsms.entity.ExamRoutineModel;
import com.lornemex.studentsms.entity.MessageResponseModel;
import com.lornemex.studentsms.entity.TeacherIndexResponse;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {

    @FormUrlEncoded
    @POST("login")
    Call<LoginResponse> getLoginResponse(@Field("username") String username, @Field("password") String password, @Field("school_code") String schoolCode);

    @GET("app/version")
    Call<VersionResponse> getVersionResponse();

    /**
     * The token goes in the query string, while the device token and email go in the form body;
     * the raw ResponseBody is returned unparsed.
     */
    @FormUrlEncoded
    @POST("fcm/save")
    Call<ResponseBody> getFCMResponse(@Query("token") String token, @Field("fcm_token") String fcmToken, @Field("email") String email);

    @GET("diary/_list")
    Call<List<StudentDiaryResponse>> getStudentDiaryResponse(@Query("token") String token, @Query("date") String date);

    @GET("notifications/_list")
    Call<List<NotificationsResponse>> getNotificationsResponse(@Query("token") String token, @Query("fcm_token") String fcmToken);

    @GET("billing/details")
    Call<BillingDetailResponse> getBillingDetail(@Query("token") String token);

    /**
     * Returns Gson's raw JsonArray and leaves reading the event objects to the caller.
     */
    @GET("calendar/_list")
    Call<JsonArray> getCalendarEvent(@Query("token") String token);

    @GET("teacher/_list")
    Call<List<TeacherIndexResponse>> getTeacherList(@Query("token") String token);

    @GET("exam/routine")
    Call<List<ExamRoutineModel>> getExamRoutine(@Query("token") String token);

    @GET("message/_list")
    Call<List<TeacherStudentsMessagesResponse>> getTeacherStudentMessagesResponse(@Query("token") String token);

    /**
     * Lists the messages exchanged with one receiver, chosen by receiver_id.
     */
    @GET("message/details")
    Call<List<MessageResponseModel>> getAllMessage(@Query("token") String token, @Query("receiver_id") String receiverId);

    /**
     * Sends the message and the ids as form fields, with the token in the query string.
     */
    @FormUrlEncoded
    @POST("message/save")
    Call<TeacherStudentMessageSaveResponse> sendMessage(@Query("token") String token, @Field("message") String message, @Field("receiver_id") String receiverId, @Field("student_id") String studentId);
}
