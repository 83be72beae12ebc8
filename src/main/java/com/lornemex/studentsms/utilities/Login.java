/*
 * Signs a user in through a Retrofit call and, on success, records the session on the device
 * before opening the main screen. login shows the supplied dialog and enqueues the request. The
 * callback then either stores the results through savePreferences and the SQLite helper, or
 * reports the problem with a toast, and it dismisses the dialog in each branch. The fields
 * loginResponse, userImageUrl and studentName are filled only inside the callback, so they hold
 * values only after a successful response has arrived.
 */
package com.lornemex.studentsms.utilities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.lornemex.studentsms.View.Activity.MainActivity;
import com.lornemex.studentsms.model.ApiClient;
import com.lornemex.studentsms.model.ApiInterface;
import com.lornemex.studentsms.model.LoginResponse;
import com.lornemex.studentsms.model.UserDetail;
import com.lornemex.studentsms.model.sqlite.DatabaseHelper;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login {
    private static final String TAG =Login.class.getSimpleName() ;
    Context context;
    ProgressDialog progressDialog;
    /**
     * Stays null until a response with is_valid_user equal to 1 arrives; it is kept so the whole
     * body can be serialised to JSON.
     */
    Response<LoginResponse> loginResponse= null;
    SharedPreferences settings;
    DatabaseHelper databaseHelper;

    public Login(Context context, ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
        this.context = context;
        // Values written by savePreferences go to the private file named preferences, while the
        // logged-in flag is written to a separate file, appStatus.
        settings =context. getSharedPreferences("preferences",
                Context.MODE_PRIVATE);
        databaseHelper = new DatabaseHelper(context);
    }
      String userImageUrl;
      String studentName;
    /**
     * Returns at once; the result is handled later in the callback, which Retrofit on Android runs
     * on the main thread, so the toasts and the activity start there are allowed.
     */
    public void login(final String username, final String password, final String schoolCode){

        progressDialog.show();

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<LoginResponse> call = apiService.getLoginResponse(username,password,schoolCode);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                int statusCode=0;
                // Any exception in this body, such as a null body, a null message or an empty
                // user_detail list failing at get(0), falls to the catch and shows the generic
                // error toast.
                try {
                    statusCode = response.body().getIs_valid_user();

                    // Only the value 1 counts as success; any other value goes to the message
                    // checks below.
                    if (statusCode == 1) {
                        loginResponse = response;

                        Gson gson = new Gson();

                        String userID = response.body().getToken().toString();

                        // The full response body is serialised to JSON and stored under UserData.
                        String userData = gson.toJson(loginResponse.body());
                        // Only the first entry of user_detail is read, here for the photo and name
                        // and below for the student id.
                        userImageUrl = response.body().getUser_detail().get(0).getPhoto();
                        studentName = response.body().getUser_detail().get(0).getStudentName();

                        //Update status to logged in
                        SharedPreferences prefs = context.getSharedPreferences("appStatus", Context.MODE_PRIVATE);
                        prefs.edit().putBoolean("loggedIn", true).apply();

                        savePreferences(username,password, schoolCode,userID,userData,response.body().getUser_detail().get(0).getStudentId());
                        // A local row is added only when no stored username matches
                        // case-insensitively, so repeated logins by the same user add no
                        // duplicates.
                        if (!checkExistence(username)) {
                            databaseHelper.insertUser(username, password, studentName, userImageUrl, schoolCode);
                        }

                        Intent intent = new Intent(context, MainActivity.class);
                        // The context is cast to Activity and finished, so it must be an Activity;
                        // a cast failure would be caught and shown as the generic error.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                        ((Activity)context).finish();

                        progressDialog.dismiss();
                    }else {

                        // A message other than these two shows no toast, but the dialog is still
                        // dismissed.
                        if (response.body().getMessage().equals("school_code_invalid")) {
                            Toast.makeText(context, "School code not valid", Toast.LENGTH_LONG).show();
                        }else if (response.body().getMessage().equals("login_failed")){
                            Toast.makeText(context, "Login failed... Invalid credentials", Toast.LENGTH_LONG).show();
                        }
                        progressDialog.dismiss();
                    }
                }catch (Exception e){

                    Toast.makeText(context, "Error occurred", Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                }
            }
            @Override
            public void onFailure(Call<LoginResponse> call, Throwable e) {
                // Runs when no HTTP response was obtained, such as when there is no connection;
                // the logged cause can be null.
                Log.e(TAG, "onFailure: "+e.getCause() );
                Toast.makeText(context, "Error connecting to server", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();

            }
        });
    }


    /**
     * All values go through one editor and commit writes them synchronously, so they are stored
     * before the main screen is started; the password argument is not written here.
     */
    public void savePreferences(String username,String password, String schoolCode,String userCredential,String userData,String student_id){

        SharedPreferences.Editor editor = settings.edit();
        editor.putString("Username", username);
        editor.putString("SchoolCode", schoolCode);
        editor.putString("UserID", userCredential);
        editor.putString("student_id", student_id);

        editor.putString("UserData", userData);

        editor.commit();
    }

    /**
     * Walks the stored usernames and returns true on the first case-insensitive match, or false
     * for an empty table; getAllUsernames is called again for the size check and for each access.
     */
    private boolean checkExistence(String username) {


        for(int i=0;i<databaseHelper.getAllUsernames().size();i++){

            Log.d(TAG, "checkExistence: "+databaseHelper.getAllUsernames().get(i).toString());
            Log.d(TAG, "checkExistence: "+username);
            if (String.valueOf(databaseHelper.getAllUsernames().get(i)).equalsIgnoreCase(username)) {

                return true;
            }

        }
        return false;
    }

}
