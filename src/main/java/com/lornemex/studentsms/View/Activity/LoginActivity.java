/*
 * Signs the user in, either from a typed username, password and school code or from credentials
 * returned by QrScannerActivity. It skips itself when the loggedIn flag in the appStatus
 * preferences is already set. On the normal path it inflates the form, binds the views, creates
 * one Login helper that gets the progress dialog, and asks the server for the latest app version.
 * Both sign-in paths end in Login.login; the typed path first checks network access and that no
 * field is empty. When the server's version is higher than the installed one, an update dialog
 * appears that back or outside taps cannot close.
 */
package com.lornemex.studentsms.View.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.model.ApiClient;
import com.lornemex.studentsms.model.ApiInterface;
import com.lornemex.studentsms.model.VersionResponse;
import com.lornemex.studentsms.utilities.Login;
import com.lornemex.studentsms.utilities.NetworkChecker;
import com.lornemex.studentsms.utilities.SyncRequest;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared-preferences file and key names; the key in PREF_ID is the one the other screens read
     * as their request token.
     */
    public static final String PREFS_NAME = "preferences";
    public static final String PREF_ID = "UserID";
    public static final String PREF_DATA = "UserData";
    public static final String PREF_UNAME = "Username";
    public static final String PREF_PASSWORD = "Password";
    public static final String PREF_SCHOOLCODE = "SchoolCode";
    public static final String PREF_EMAIL = "Email";

    @BindView(R.id.name_text_input)
    TextInputLayout nameTI;

    @BindView(R.id.password_text_input)
    TextInputLayout passwordTI;

    @BindView(R.id.code_text_input)
    TextInputLayout codeTI;

    @BindView(R.id.btnSignIn)
    Button btnSignIn;

    @BindView(R.id.btnRecover)
    TextView btnRecover;

    @BindView(R.id.btnSignInQr)
    Button btnSignInQr;

    @BindView(R.id.checkBoxLogin)
    CheckBox loginCheck;

    ProgressDialog progressDialog;
    Login login;
    SyncRequest asyncTask;

    final String TAG = this.getClass().getName();

    VersionResponse versionResponse;
    /**
     * Both versions are compared as floats parsed from version strings, so "1.2" against "1.3"
     * compares as 1.2 < 1.3.
     */
    Float latestVersion,currentVersion;
    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences("appStatus", Context.MODE_PRIVATE);
        boolean isUserLoggedIn = prefs.getBoolean("loggedIn", false);

        // A logged-in user goes straight to MainActivity and the layout is never inflated, so the
        // bound fields and login stay null on that path.
        if (isUserLoggedIn) {
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            setContentView(R.layout.activity_login);
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(
                    "Just a moment");

            ButterKnife.bind(LoginActivity.this);

            login=new Login(this,progressDialog);

            btnSignIn.setOnClickListener(this);
            btnRecover.setOnClickListener(this);
            btnSignInQr.setOnClickListener(this);

            // Runs last, after the views exist, since the update dialog is built on this activity.
            checkVersion();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSignIn:
                // Without network there is no login attempt, only a toast.
                if(NetworkChecker.checkNetworkAccess(LoginActivity.this))
                    login();
                else
                    Toast.makeText(LoginActivity.this,"No internet Connection",Toast.LENGTH_LONG).show();
                break;
            case R.id.btnSignInQr:
                Intent intent = new Intent(LoginActivity.this, QrScannerActivity.class);
                // 111 is the request code onActivityResult matches to read the scan result.
                startActivityForResult(intent, 111);
                break;
        }
    }

    void login()
    {
        String username=nameTI.getEditText().getText().toString();
        String password=passwordTI.getEditText().getText().toString();
        String schoolCode=codeTI.getEditText().getText().toString();

        boolean cancel = false;

        // The non-short-circuit | evaluates all three checks, and any empty field cancels the
        // login.
        if (username.length() == 0 | password.length() ==0 | schoolCode.length() ==0)
            cancel = true;

        if (cancel)
            Toast.makeText(LoginActivity.this, getResources().getString(R.string.invalid_credentials), Toast.LENGTH_LONG).show();
        else
        {
            login.login(username,password,schoolCode);
        }
    }

    private void checkVersion()  {
        try {
            currentVersion = Float.parseFloat(getPackageManager().getPackageInfo(this.getPackageName(),0).versionName);
             System.out.println("version "+currentVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The call is asynchronous, so the callbacks run later; a failure only prints its message.
        ApiClient.getClient().create(ApiInterface.class).getVersionResponse().enqueue(new retrofit2.Callback<VersionResponse>() {
            @Override
            public void onResponse(Call<VersionResponse> call, Response<VersionResponse> response) {
                versionResponse = response.body();
                // An error status has no body, and then no update is offered.
                if (versionResponse == null) return;
                latestVersion = Float.valueOf(versionResponse.getTeacherRecentAppVersion());
                System.out.println("response    "+latestVersion);
                // Only an installed version strictly lower than the server's shows the dialog;
                // equal versions show nothing.
                if (Float.compare(currentVersion, latestVersion) < 0) {
                    showUpdateDialog();
                }
            }

            @Override
            public void onFailure(Call<VersionResponse> call, Throwable t) {

                System.out.println("response error"+t.getLocalizedMessage());
            }
        });
    }

    private void showUpdateDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("A New Update is Available!");
        alertDialogBuilder.setIcon(R.mipmap.sms);
        alertDialogBuilder.setPositiveButton("Update",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this package's page in a store app through the market: scheme.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.lornemex.studentsms")));
                        dialog.dismiss();
                    }
                });

        // With cancel disabled and only a positive button, the dialog can only be left through
        // Update.
        alertDialogBuilder.setCancelable(false);

        alertDialog = alertDialogBuilder.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the scan started in onClick is handled.
        if(requestCode==111)
        {
            switch(resultCode)
            {
                case Activity.RESULT_OK:
                    String username=data.getStringExtra("username");
                    String password=data.getStringExtra("password");
                    String schoolCode=data.getStringExtra("schoolCode");
                    nameTI.getEditText().setText(username);
                    passwordTI.getEditText().setText(password);
                    codeTI.getEditText().setText(schoolCode);
                    // Logs in at once, without the network or empty-field checks that the button
                    // path applies.
                    login.login(username,password,schoolCode);
                    break;
                // A cancelled scan is reported to the user as an invalid QR code.
                case Activity.RESULT_CANCELED:
                    Toast.makeText(LoginActivity.this,getResources().getString(R.string.invalid_qr_code),Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }
}
