/*
 * Shows the diary entries for one date, starting with today, and reloads them on resume, on
 * swipe-to-refresh and when a date is picked from the toolbar menu. selectedDate holds the date
 * formatted with myFormat and is shared by the refresh listener, the date picker and loadDiary,
 * while year, month and day seed the picker. loadDiary calls the diary API through Retrofit with
 * the stored token and shows either the list or the no-diary text. ButterKnife.bind must run
 * before noDiaryTextView is used, and onCreate sets token and selectedDate before onResume makes
 * the first load.
 */
package com.lornemex.studentsms.View.Activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.adapter.DiaryAdapter;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.model.ApiClient;
import com.lornemex.studentsms.model.ApiInterface;
import com.lornemex.studentsms.model.StudentDiaryResponse;
import com.lornemex.studentsms.utilities.SyncRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiaryActivity extends BaseActivity {
    private static final String TAG = DiaryActivity.class.getSimpleName();
    SwipeRefreshLayout swipeRefreshLayout;
    DiaryAdapter mAdapter;
    RecyclerView recyclerView;
    SyncRequest asyncTask;
    SimpleDateFormat mySimpleDateFormat;
    /**
     * month is zero-based, as Calendar.MONTH returns it and DatePickerDialog expects it.
     */
    int year, month, day;
    AlertDialog loader;
    TextView txtDate;
    Calendar myCalendar;
    ImageView img;
    String selectedDate;
    /**
     * With SimpleDateFormat, a single "y" prints the year in full, while "MM" and "dd" zero-pad
     * the month and day to two digits.
     */
    String myFormat = "y-MM-dd";
    // bound by DiaryActivity_ViewBinding
    TextView noDiaryTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ButterKnife.bind(this);
        myCalendar = Calendar.getInstance();
        year = myCalendar.get(Calendar.YEAR);
        month = myCalendar.get(Calendar.MONTH);
        day = myCalendar.get(Calendar.DAY_OF_MONTH);

        mySimpleDateFormat = new SimpleDateFormat(myFormat);
        selectedDate = mySimpleDateFormat.format(myCalendar.getTime());
        getSupportActionBar().setTitle(selectedDate);

        // Read before the refresh listener and onResume can use it.
        token = getSharedPreferences("preferences", MODE_PRIVATE).getString("UserID", "");
        txtDate = findViewById(R.id.txtDate);
        img = findViewById(R.id.line1);
        recyclerView = findViewById(R.id.recycler_view);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        // The lambda reads selectedDate when the refresh happens, so it reloads the most recently
        // picked date.
        swipeRefreshLayout.setOnRefreshListener(() -> loadDiary(selectedDate, token));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // app icon in action bar clicked; go home
                onBackPressed();
                return true;
            }
            case R.id.report:
                // A fresh Calendar for each pick. The picker still opens on the stored year, month
                // and day, which are today or the last pick.
                myCalendar = Calendar.getInstance();
                DatePickerDialog.OnDateSetListener datePickListener = (view, Year, monthOfYear, dayOfMonth) -> {
                    // store the values selected into a Calendar instance
                    year = Year;
                    month = monthOfYear;
                    day = dayOfMonth;
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, month);
                    myCalendar.set(Calendar.DAY_OF_MONTH, day);
                    selectedDate = mySimpleDateFormat.format(myCalendar.getTime());
                    txtDate.setText(selectedDate);
                    // The day name comes from the default locale and is compared with the English
                    // name. On a match no request is sent: only the no-diary text is shown.
                    String dayOfTheWeek = myCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
                    if (!dayOfTheWeek.equalsIgnoreCase("Saturday")) {
                        getSupportActionBar().setTitle(selectedDate);
                        loadDiary(selectedDate, token);
                    } else {
                        getSupportActionBar().setTitle(selectedDate);
                        noDiaryTextView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);

                    }
                };
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, datePickListener, year, month, day);
                // Caps the picker at the current time, so future dates cannot be chosen.
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
                // falls through to the default handling

            default:
                // Returns the superclass result after the picker is shown.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu_date_picker, menu);
        return true;
    }

    /**
     * Set in onCreate from the "UserID" preference and passed to every loadDiary call.
     */
    String token;


    /**
     * Holds the latest response body; it is null when Retrofit gives no body.
     */
    List<StudentDiaryResponse> studentDiaryResponseList;

    private void loadDiary(String date, String token) {
        // Shows selectedDate, not the date parameter; every caller passes selectedDate, so the two
        // match.
        txtDate.setText(selectedDate);

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<List<StudentDiaryResponse>> call = apiInterface.getStudentDiaryResponse(token, date);
        call.enqueue(new Callback<List<StudentDiaryResponse>>() {
            @Override
            public void onResponse(Call<List<StudentDiaryResponse>> call, Response<List<StudentDiaryResponse>> response) {
                // Retrofit leaves the body null for an unsuccessful HTTP status, which leads to
                // the empty branch below.
                studentDiaryResponseList = response.body();
                Log.d(TAG, "onResponse: " + (studentDiaryResponseList != null ? studentDiaryResponseList.size() : 0));

                try {
                    // Only a non-null, non-empty list replaces the adapter; null and empty both
                    // show the no-diary text.
                    if (studentDiaryResponseList != null && studentDiaryResponseList.size() > 0) {
                        recyclerView.setLayoutManager(new LinearLayoutManager(DiaryActivity.this));
                        recyclerView.setAdapter(new DiaryAdapter(studentDiaryResponseList, DiaryActivity.this, DiaryActivity.this));
                        recyclerView.setVisibility(View.VISIBLE);
                        noDiaryTextView.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);

                        noDiaryTextView.setVisibility(View.VISIBLE);
                        Toast.makeText(getApplicationContext(), "Data not Found1", Toast.LENGTH_SHORT).show();
                    }
                    // Stops the swipe indicator once the views reflect the reply.
                    swipeRefreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    Log.e(TAG, "onResponse: " + e.getLocalizedMessage());
                    Toast.makeText(getApplicationContext(), "Data not Found2", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<StudentDiaryResponse>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Error loading data, Please try again", Toast.LENGTH_SHORT).show();
                // Network or conversion failures also stop the indicator, so the list can be
                // pulled again.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on each return to this screen, reloading the current
        // selectedDate every time.
        loadDiary(selectedDate, token);
    }
}
