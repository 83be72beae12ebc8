/*
 * Home screen of the student app: a dashboard of cards and a navigation drawer, each entry opening
 * another screen with the same slide animation. On create it reads the stored login JSON from the
 * "preferences" file to fill the drawer header. It then checks the contacts (GET_ACCOUNTS)
 * permission; once that is granted, or on systems below Android M, it posts the FCM token, the
 * stored UserID and an email-like account name to the server. Every resume compares the installed
 * version with the server's latest and may show a blocking update dialog. Logout clears the stored
 * login data and the local database, then returns to the login screen.
 */
package com.lornemex.studentsms.View.Activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.View.Fragment.SwitchAccountDialogFragment;
import com.lornemex.studentsms.View.QuestionAnswerSection.QuestionAnswerSectionActivity;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.fcm.NotificationUtils;
import com.lornemex.studentsms.model.ApiClient;
import com.lornemex.studentsms.model.ApiInterface;
import com.lornemex.studentsms.model.LoginResponse;
import com.lornemex.studentsms.model.UserDetail;
import com.lornemex.studentsms.model.VersionResponse;
import com.lornemex.studentsms.ui.billing.BillingActivity;
import com.lornemex.studentsms.ui.calendar.CalendarActivity;
import com.lornemex.studentsms.ui.complaintsModule.ComplaintsReportActivity;
import com.lornemex.studentsms.ui.examRoutine.ExamRoutineActivity;
import com.lornemex.studentsms.ui.news.NewsActivity;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One object listens for both drawer item selections and dashboard card clicks; each path picks
 * the target screen by view or item id in its own switch.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Request code 0 is used for the permission request and for both launches of the app's
     * settings screen; onRequestPermissionsResult reacts only to this code.
     */
    private static final int GetAccounts_Permission_Code = 0;
    public static Activity fa;
    private static final String TAG = MainActivity.class.getSimpleName();
    @BindView(R.id.eventCardView)
    CardView eventCardView;
    @BindView(R.id.newsCardView)
    CardView newsCardView;
    @BindView(R.id.lectureCardView)
    CardView lectureCardView;
    @BindView(R.id.attendanceCardView)
    CardView attendanceCardView;
    @BindView(R.id.diaryCardView)
    CardView diaryCardView;
    @BindView(R.id.coordinatorlayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.noticeCardView)
    CardView noticeCardView;
    @BindView(R.id.assignmentsCardView)
    CardView assignmentCardView;
    @BindView(R.id.galleryCardView)
    CardView galleryCardView;
    @BindView(R.id.routineCardView)
    CardView routineCardView;
    @BindView(R.id.billingCardView)
    CardView billingCardView;
    @BindView(R.id.complaintsCardView)
    CardView complaintsCardView;
    @BindView(R.id.examinationCardView)
    CardView examinationCardView;
    @BindView(R.id.calendarCardView)
    CardView calendarCardView;
    @BindView(R.id.examRoutine)
    CardView examRoutine;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    /**
     * Holds one boolean, keyed by the GET_ACCOUNTS permission name, that becomes true after the
     * first pass through the permission request code. It lets a later launch tell a first request
     * apart from one that has already happened.
     */
    SharedPreferences permissionStatus;
    /**
     * The "preferences" file holds the login state: UserID, Username and the UserData JSON. logout
     * and reLogin clear this same file.
     */
    SharedPreferences settingsSharedPref;
    /**
     * Set by saveFcmToken to the last account name that looks like an email address; it stays null
     * if no account matches.
     */
    String possibleEmail;
    VersionResponse versionResponse;
    Dialog dialog;
    /**
     * Boxed Floats, so null means "not known yet"; the update check needs both values before it
     * compares them.
     */
    Float currentVersion, latestVersion;
    /**
     * Shared by the extras dialog in onCreate and the location warning, and replaced by each new
     * dialog.
     */
    AlertDialog.Builder builder;
    private Gson gson;
    /**
     * JSON of a LoginResponse, or the text "NO USERDATA" when nothing is stored; the text is not
     * JSON, so parsing it fails in the try block below.
     */
    private String userData;
    /**
     * Taken from the first entry of the user detail list; nameFromGson is later passed to the
     * switch account dialog and is still null if parsing failed.
     */
    private String nameFromGson, classFG, sectionFG, imageUrlFromGson;
    private String token;
    private String username;
    /**
     * Set to true in onResume and never set back to false here, so checkLocation can warn only
     * before the first resume.
     */
    private boolean isResumed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Extras "title" and "body" are shown in a dialog before views are bound. A missing key
        // gives a dialog with no title or message. The extras are then dropped from the intent, so
        // a recreated screen does not show the dialog again.
        if (getIntent().getExtras() != null) {
            builder = new AlertDialog.Builder(MainActivity.this);
            builder.setTitle(getIntent().getExtras().getString("title")).setMessage(getIntent().getExtras().getString("body")).setCancelable(true).setPositiveButton("OK", null).show();
            getIntent().replaceExtras((Bundle) null);
        }
        // The @BindView fields stay null until this call, so every use of a card, the drawer or
        // navigationView must come after it.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar above gives the toolbar its action bar, so getSupportActionBar is
        // not null here.
        getSupportActionBar().setTitle("Student");
        gson = new Gson();
        settingsSharedPref = getSharedPreferences("preferences", MODE_PRIVATE);
        permissionStatus = getSharedPreferences("permissionStatus", MODE_PRIVATE);
        // This needs permissionStatus, so it must run after the line above. It may start the FCM
        // token upload right away, which reads its own preferences and does not wait for the
        // fields below.
        checkAccountPermission();

        // The defaults mark missing values: "empty token", "NO USERNAME" and "NO USERDATA" are
        // what a session with no login data sees.
        token = settingsSharedPref.getString("UserID", "empty token");
        username = settingsSharedPref.getString("Username", "NO USERNAME");
        userData = settingsSharedPref.getString("UserData", "NO USERDATA");

        // All fourteen cards go to this activity's onClick, which picks the screen from the
        // clicked view's id.
        eventCardView.setOnClickListener(MainActivity.this);
        newsCardView.setOnClickListener(MainActivity.this);
        lectureCardView.setOnClickListener(MainActivity.this);
        assignmentCardView.setOnClickListener(MainActivity.this);
        noticeCardView.setOnClickListener(MainActivity.this);
        galleryCardView.setOnClickListener(MainActivity.this);
        attendanceCardView.setOnClickListener(MainActivity.this);
        diaryCardView.setOnClickListener(MainActivity.this);
        routineCardView.setOnClickListener(MainActivity.this);
        billingCardView.setOnClickListener(MainActivity.this);
        complaintsCardView.setOnClickListener(MainActivity.this);
        examinationCardView.setOnClickListener(MainActivity.this);
        calendarCardView.setOnClickListener(MainActivity.this);
        examRoutine.setOnClickListener(MainActivity.this);


        // The toggle draws the toolbar's drawer icon and opens or closes the drawer; syncState
        // matches the icon to the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

        // The header layout is the first and only header view the code reads; its name, class and
        // image views are filled in below.
        View hView = navigationView.getHeaderView(0);
        TextView nav_user = hView.findViewById(R.id.txtUsername);
        TextView classTV = hView.findViewById(R.id.classTV);


        // A parse failure, an empty user detail list or a null photo throws inside this block. The
        // exception is only logged, and every step after the failing one is skipped, including the
        // avatar click listener.
        try {

            LoginResponse loginResponse = gson.fromJson(userData, LoginResponse.class);
            nameFromGson = loginResponse.getUser_detail().get(0).getStudentName();

            classFG = loginResponse.getUser_detail().get(0).getClassName();
            sectionFG = loginResponse.getUser_detail().get(0).getSectionName();

            imageUrlFromGson = loginResponse.getUser_detail().get(0).getPhoto();

            nav_user.setText(nameFromGson);
            // With class "5" and section "A", the header shows " 5 (A)".
            String classString = " " + classFG + " (" + sectionFG + ")";
            classTV.setText(classString);

            CircleImageView imageView = hView.findViewById(R.id.imageView);

            // An empty photo URL leaves the layout's own image; otherwise Picasso shows the
            // user_image placeholder until the download finishes.
            if (!imageUrlFromGson.equals("")) {
                Picasso.get().load(imageUrlFromGson).placeholder(R.drawable.user_image).into(imageView);
            }


            // The avatar opens the profile screen only if parsing got this far without an
            // exception.
            imageView.setOnClickListener(v -> {
                startActivity(new Intent(MainActivity.this, ProfileActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            });

        } catch (Exception e) {
            Log.e(TAG, "onCreate: " + e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open drawer. Otherwise it calls finish instead of super, so back
        // always leaves this screen.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            finish();
        }
    }

    /**
     * Most drawer items start their screen with the left slide animation; nav_logOut only shows
     * the confirmation dialog. Returning true marks the tapped item as the selected one, and an
     * unknown id does nothing.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        switch (item.getItemId()) {
            case R.id.nav_event:
                startActivity(new Intent(MainActivity.this, EventActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.nav_news:
                startActivity(new Intent(MainActivity.this, NewsActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.nav_lecture:
                startActivity(new Intent(MainActivity.this, LectureActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.nav_homework:
                startActivity(new Intent(MainActivity.this, AssignmentActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.nav_diary:
                startActivity(new Intent(MainActivity.this, DiaryActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.nav_notice:
                startActivity(new Intent(MainActivity.this, NoticeActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.nav_gallery:
                startActivity(new Intent(MainActivity.this, GalleryActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.nav_attentance:
                startActivity(new Intent(MainActivity.this, AttendanceReportActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.nav_routine:
                startActivity(new Intent(MainActivity.this, RoutineActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.nav_question:
                startActivity(new Intent(MainActivity.this, QuestionAnswerSectionActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.nav_leave:
                startActivity(new Intent(MainActivity.this, LeaveActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.nav_logOut:
                logout();
                break;
            case R.id.nav_billing:
                startActivity(new Intent(MainActivity.this, BillingActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.nav_complaints_reports:
                startActivity(new Intent(MainActivity.this, ComplaintsReportActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.nav_examination:
                startActivity(new Intent(MainActivity.this, ExamRoutineActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.nav_calendar:
                startActivity(new Intent(MainActivity.this, CalendarActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        // Both examinationCardView and examRoutine open ExamRoutineActivity. A view with an id
        // that matches no case is ignored.
        switch (v.getId()) {
            case R.id.newsCardView:
                startActivity(new Intent(MainActivity.this, NewsActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.eventCardView:
                startActivity(new Intent(MainActivity.this, EventActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.lectureCardView:
                startActivity(new Intent(MainActivity.this, LectureActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.assignmentsCardView:
                startActivity(new Intent(MainActivity.this, AssignmentActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.noticeCardView:
                startActivity(new Intent(MainActivity.this, NoticeActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.galleryCardView:
                startActivity(new Intent(MainActivity.this, GalleryActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.attendanceCardView:
                startActivity(new Intent(MainActivity.this, AttendanceReportActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.diaryCardView:
                startActivity(new Intent(MainActivity.this, DiaryActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.routineCardView:
                startActivity(new Intent(MainActivity.this, RoutineActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.billingCardView:
                startActivity(new Intent(MainActivity.this, BillingActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.complaintsCardView:
                startActivity(new Intent(MainActivity.this, ComplaintsReportActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.calendarCardView:
                startActivity(new Intent(MainActivity.this, CalendarActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.examinationCardView:
                startActivity(new Intent(MainActivity.this, ExamRoutineActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;
            case R.id.examRoutine:
                startActivity(new Intent(MainActivity.this, ExamRoutineActivity.class));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                break;

        }
    }

    /**
     * The dialog cannot be cancelled and has only an Update button. That button opens the Play
     * Store listing for this package through a market: URI, then dismisses the dialog. The dialog
     * is kept in the dialog field.
     */
    private void showUpdateDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("A New Update is Available!");
        alertDialogBuilder.setIcon(R.mipmap.sms);
        alertDialogBuilder.setPositiveButton("Update", (di, which) -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.lornemex.studentsms")));

            di.dismiss();

        });
        alertDialogBuilder.setCancelable(false);
        dialog = alertDialogBuilder.show();

    }

    /**
     * Warns that location is off when the GPS provider is disabled. The isResumed check allows the
     * warning only before the first onResume.
     */
    void checkLocation() {
        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!gpsEnabled && !isResumed) {

            // The Material alert theme exists from API 21 (Lollipop), so older systems fall back
            // to the default dialog theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(MainActivity.this, android.R.style.Theme_Material_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(MainActivity.this);
            }

            builder.setTitle("Location is disabled!").setMessage("Some services may not be available").setCancelable(true).setPositiveButton("OK", (di, which) -> {
            }).setIcon(android.R.drawable.ic_dialog_alert).show();

        }
    }

    /**
     * Runs on every return to this screen. It closes the drawer so the dashboard is visible,
     * starts a new version check, and clears the app's shown notifications. Because every resume
     * checks again, the update dialog can reappear each time the screen returns while the
     * installed version is older.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        if (navigationView != null) {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            }
        }
        checkVersion();
        NotificationUtils.clearNotifications(getApplicationContext());

    }

    /**
     * On Android M and above, without the permission there are three cases. If the system says to
     * show a rationale, a dialog can request it again. If the stored flag shows a request already
     * happened, a dialog leads to the app settings, because the system prompt will not appear
     * after "don't ask again". Otherwise the permission is requested directly. With the permission
     * already granted, or below M, the token is sent at once.
     */
    void checkAccountPermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, android.Manifest.permission.GET_ACCOUNTS)) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(MainActivity.this);
                    builder.setTitle("Contacts permission required");
                    builder.setMessage("Contacts permission is required for receiving the push notifications");
                    builder.setPositiveButton("Grant", (di, which) -> ActivityCompat.requestPermissions(MainActivity.this,
                            new String[]{android.Manifest.permission.GET_ACCOUNTS}, GetAccounts_Permission_Code));

                    builder.setNegativeButton("Cancel", (di, which) -> {

                    });

                    builder.show();
                } else if (permissionStatus.getBoolean(android.Manifest.permission.GET_ACCOUNTS, false)) {
                    //Previously Permission Request was cancelled with 'Dont Ask Again',
                    // Redirect to Settings after showing Information about why you need the permission
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(MainActivity.this);
                    builder.setTitle("Contacts permission required");
                    builder.setMessage("Contacts permission is required for receiving the push notifications");
                    builder.setPositiveButton("Grant", (di, which) -> {
                        di.cancel();
                        // Marks that the user was sent to the settings screen instead of the
                        // system prompt.
                        sentToSettings = true;
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        // Opens this app's details page in system settings, where the user can
                        // grant the permission by hand.
                        startActivityForResult(intent, GetAccounts_Permission_Code);
                    });
                    builder.setNegativeButton("Cancel", (di, which) -> {
                        di.cancel();

                    });
                    builder.show();

                } else {
                    //just request the permission
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{android.Manifest.permission.GET_ACCOUNTS}, GetAccounts_Permission_Code);
                }

                // The flag is written after every branch. A first launch therefore takes the
                // direct request, and a later launch with no rationale takes the settings route.
                SharedPreferences.Editor editor = permissionStatus.edit();
                editor.putBoolean(android.Manifest.permission.GET_ACCOUNTS, true);
                editor.apply();

            } else {
                saveFcmToken();
            }
        } else {
            saveFcmToken();
        }
    }

    boolean sentToSettings = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == GetAccounts_Permission_Code) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveFcmToken();
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, android.Manifest.permission.GET_ACCOUNTS)) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(MainActivity.this);
                    builder.setTitle("Contacts permission required");
                    builder.setMessage("Contacts permission is required for receiving the push notifications");
                    builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Asking again comes back to this same method with the same request
                            // code, so the grant or deny handling repeats.
                            ActivityCompat.requestPermissions(MainActivity.this, new String[]{android.Manifest.permission.GET_ACCOUNTS}, GetAccounts_Permission_Code);

                        }
                    });
                    builder.setNegativeButton("Cancel", (di, which) -> di.cancel());
                    builder.show();
                } else {
                    showSnackBar();
                }
            }
        }
    }

    /**
     * Scans every account the AccountManager returns; when several match the email pattern, the
     * last one wins. The FCM token comes from the FCM_PREF file under the FCM_TOKEN key, or the
     * text "no fcm token available" if none is stored. The server's answer is only logged, and a
     * failure is not retried.
     */
    void saveFcmToken() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        AccountManager acm = AccountManager.get(getApplicationContext());
        Account[] accounts = acm.getAccounts();
        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                possibleEmail = account.name;
            }
        }
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.FCM_PREF), Context.MODE_PRIVATE);
        String fcmToken = sharedPreferences.getString(getString(R.string.FCM_TOKEN), "no fcm token available");
        // This local variable hides the field of the same name but opens the same "preferences"
        // file.
        SharedPreferences settingsSharedPref = getSharedPreferences("preferences", MODE_PRIVATE);

        // The UserID default here is "NO TOKEN", not the "empty token" default used in onCreate.
        Call<ResponseBody> call = apiInterface.getFCMResponse(settingsSharedPref.getString("UserID", "NO TOKEN"), fcmToken, possibleEmail);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("server status", "connected");
                Log.d("response message", response.message());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("server status", "disconnected");
            }
        });

    }

    /**
     * LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or its action is used. The
     * action opens this app's settings with request code GetAccounts_Permission_Code.
     */
    void showSnackBar() {
        Snackbar snackbar = Snackbar.make(coordinatorLayout, "No permission to read contacts!", Snackbar.LENGTH_INDEFINITE)
                .setAction("Grant", v -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, GetAccounts_Permission_Code);
                });

        // White action text on the snackbar's "Grant" action.
        snackbar.setActionTextColor(getResources().getColor(android.R.color.white));

        snackbar.show();

    }

    /**
     * Only the Ok button clears the "preferences" and "appStatus" files and deletes the
     * "studentsms" database before opening the login screen. apply updates the in-memory
     * preferences at once, so the login screen already reads them as empty. finish removes this
     * screen, so back from login does not return to it.
     */
    private void logout() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setMessage("Are you sure you want to log out?").setTitle("Logout");

        alertDialogBuilder.setPositiveButton("Ok", (dialog, id) -> {
            SharedPreferences settings = getSharedPreferences("preferences", MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.clear();
            editor.apply();
            settings = getSharedPreferences("preferences", MODE_PRIVATE);
            editor = settings.edit();
            editor.clear();
            editor.apply();
            SharedPreferences sharedPreferences = getSharedPreferences("appStatus", MODE_PRIVATE);
            sharedPreferences.edit().clear().apply();
            deleteDatabase("studentsms");
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            finish();
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        });
        alertDialogBuilder.setNegativeButton("Cancel", (dialog, id) -> {
        });

        //Showing the alert dialog
        alertDialogBuilder.show();

    }

    /**
     * Versions are compared as decimal numbers. An installed versionName of "1.5" against a server
     * value of "1.6" gives 1.5 < 1.6, so the update dialog appears; "1.10" reads as 1.1. If the
     * package lookup fails, currentVersion stays as it was, null on the first check, and no dialog
     * is shown.
     */
    private void checkVersion() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            currentVersion = Float.parseFloat(pInfo.versionName);

            System.out.println("version " + currentVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<VersionResponse> call = apiService.getVersionResponse();
        call.enqueue(new Callback<VersionResponse>() {
            @Override
            public void onResponse(Call<VersionResponse> call, Response<VersionResponse> response) {
                // body() is null for an unsuccessful response; latestVersion then keeps the value
                // from an earlier check, or null if there was none.
                versionResponse = response.body();
                if (versionResponse != null) {
                    latestVersion = Float.valueOf(versionResponse.getTeacherRecentAppVersion());
                }
                System.out.println("response    " + latestVersion);
                // Both versions are needed for the comparison; either may be missing
                if (currentVersion != null && latestVersion != null && Float.compare(currentVersion, latestVersion) < 0) {

                    showUpdateDialog();
                }
            }

            @Override
            public void onFailure(Call<VersionResponse> call, Throwable t) {
                System.out.println("response error" + t.getLocalizedMessage());
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the toolbar menu with the switch account and notifications items handled below.
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The switch account item removes any earlier dialog with the "switchAccountFragment" tag in
     * the same transaction, so only one copy is shown. addToBackStack lets back pop the dialog.
     * The dialog gets nameFromGson, which may be null, under the key "nameFromGson". The
     * notifications item opens its screen without the slide animation. Every item still falls
     * through to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case R.id.switch_account_menu_item:
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                Fragment previousFragment = fragmentManager.findFragmentByTag("switchAccountFragment");
                if (previousFragment != null) {
                    ft.remove(previousFragment);
                }
                ft.addToBackStack(null);
                DialogFragment dialogFragment = new SwitchAccountDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("nameFromGson", nameFromGson);

                Log.d(TAG, "onOptionsItemSelected: " + nameFromGson);
                dialogFragment.setArguments(bundle);
                dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);
                // show(ft, tag) adds the fragment and commits the transaction built above, so the
                // removal and the addition happen together.
                dialogFragment.show(ft, "switchAccountFragment");
                break;
            case R.id.notifications_menu_item:
                startActivity(new Intent(MainActivity.this, NotificationsActivity.class));
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A dialog that cannot be cancelled and forces a fresh login before accounts can be switched.
     * It clears the "preferences" and "appStatus" files with commit, which writes them before the
     * login screen starts, but it keeps the local database, unlike logout.
     */
    private void reLogin() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder
                .setMessage("In order to use the feature of switching account, please login again")
                .setTitle("Login Again")
                .setCancelable(false)
                .setIcon(R.mipmap.sms);

        alertDialogBuilder.setPositiveButton("Ok",
                (dialog, id) -> {
                    getSharedPreferences("preferences", MODE_PRIVATE)
                            .edit()
                            .clear()
                            .commit();
                    getSharedPreferences("appStatus", MODE_PRIVATE)
                            .edit()
                            .clear()
                            .commit();
                    // finish after starting login removes this screen from the back stack, the
                    // same order logout uses.
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    finish();
                    overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                });


        //Showing the alert dialog
        alertDialogBuilder.show();

    }
}
