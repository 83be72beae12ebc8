/*
 * Shows a student's attendance report for a chosen month. On creation it hides the report area,
 * shows a loading dialog and fetches the month list with the stored token. That reply fills
 * lstMonth and the month spinner in the same order, so a spinner position indexes lstMonth
 * directly. The filter button posts the selected month's id to the report endpoint. A JSON array
 * reply that contains attendance ids shows the present and absent counts from its first entry and
 * lists every entry; a reply that is not an array or lacks those ids hides the report area.
 */
package com.lornemex.studentsms.View.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lornemex.studentsms.Interfaces.ProcessEndResponse;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.adapter.AttendanceReportAdapter;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.mapper.ListMapper;
import com.lornemex.studentsms.model.AttendanceReportResponse;
import com.lornemex.studentsms.utilities.JsonParser;
import com.lornemex.studentsms.utilities.SyncRequest;
import com.lornemex.studentsms.utilities.Utility;
import com.kosalgeek.genasync12.AsyncResponse;
import com.kosalgeek.genasync12.PostResponseAsyncTask;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class AttendanceReportActivity extends BaseActivity {
    /**
     * Created in onCreate before the month request runs, hidden by the month callback on both
     * success and failure, and dismissed in onPause.
     */
    AlertDialog loader;
    SyncRequest asyncTaskMonth;
    Button filterButton;
    RelativeLayout relativeLayout;
    Response<AttendanceReportResponse> attendanceReportResponse;
    List<AttendanceReportResponse> attendanceReportResponseList;
    /**
     * Null until the month list loads; its order matches the spinner entries, so a selected
     * spinner position is also an index here.
     */
    List<ListMapper> lstMonth;
    /**
     * Reassigned on each filter click to the id of the chosen month.
     */
    String monthId = null;
    /**
     * Raw strings read from the first report entry, shown as they are in the totals text.
     */
    String present, absent;

    private Spinner spinnerMonth;
    TextView txtPresent, txtAbsent;

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_report);
        setTitle("Attendance Report");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.recycleViewAttend);
        txtAbsent = findViewById(R.id.txtAbsent);
        txtPresent = findViewById(R.id.txtPresent);
        spinnerMonth = findViewById(R.id.spinnerMonth);
        filterButton = findViewById(R.id.btnFilter);

        relativeLayout = findViewById(R.id.relativeLayout);
        // Stays hidden until a report has loaded, and is hidden again whenever a later filter
        // reply fails.
        relativeLayout.setVisibility(View.GONE);

        // The output is expected to be a String array whose first element is the JSON body; a
        // failed cast, a parse error or a short mapped list all end in the catch below.
        asyncTaskMonth = new SyncRequest(this, new ProcessEndResponse() {
            @Override
            public void processFinish(Object output) {
                try {
                    String response = ((String[]) output)[0].toString();

                    JSONArray monthResultObject = JsonParser.getJSONFromFile(response);
                    lstMonth = Utility.getMapperList(monthResultObject);
                    // The names array is sized from the JSON length and filled by index, so
                    // getMapperList must return at least that many entries in the same order; for
                    // three month objects, names go to positions 0, 1 and 2.
                    String[] monthReportList = new String[monthResultObject.length()];
                    for (int i = 0; i < monthResultObject.length(); i++) {
                        monthReportList[i] = lstMonth.get(i).getName();
                    }
                    ArrayAdapter<String> dataAdapterMonth = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_class, R.id.tv_class, monthReportList);
                    dataAdapterMonth.setDropDownViewResource(R.layout.spinner_class);

                    spinnerMonth.setAdapter(dataAdapterMonth);


                    // The catch also hides the loader, so the dialog closes whether or not the
                    // months parse.
                    loader.hide();
                    // Selection changes are ignored; the filter button reads the current position
                    // when it is clicked.
                    spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            Toast.makeText(getApplicationContext(), "Please Select Class", Toast.LENGTH_SHORT).show();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    loader.hide();
                    Toast.makeText(getApplicationContext(), "Months UnAvailable.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The token is stored under the "UserID" key; when it is absent the empty default is still
        // appended to the URL.
        SharedPreferences spdata = getSharedPreferences("preferences", MODE_PRIVATE);

        String getToken = spdata.getString("UserID", "");
        // Must be assigned before execute, since the callback calls hide on it.
        loader = Utility.showLoading(this);
        String url = "https://school-api.example/api/month/_list?token=" + getToken;
        asyncTaskMonth.execute(url);

        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No month is selected while the months have not loaded, failed or are empty.
                if (spinnerMonth.getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
                    Toast.makeText(getApplicationContext(), "Please Select Month", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Safe to index here because a valid position implies the adapter, and so
                // lstMonth, has been set.
                monthId = lstMonth.get(spinnerMonth.getSelectedItemPosition()).getId();

                // The month id is the only posted field.
                HashMap postData = new HashMap();

                postData.put("month", lstMonth.get(spinnerMonth.getSelectedItemPosition()).getId());

                // Posts postData to the URL given to execute and hands the reply body to
                // processFinish as a string.
                PostResponseAsyncTask task = new PostResponseAsyncTask(AttendanceReportActivity.this, postData, new AsyncResponse() {
                    @Override
                    public void processFinish(String s) {
                        try {
                            // throws if the response is not a JSON array
                            JSONArray jsonobject = new JSONArray(s);
                            // A plain substring test on the raw body, so any array whose text
                            // contains that key counts as a report.
                            if (s.contains("student_attendance_id")) {
                                Toast.makeText(getApplicationContext(), "Data Successfully Loaded.", Toast.LENGTH_LONG).show();
                                relativeLayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.VISIBLE);

                                // The body is parsed again through JsonParser. Totals are read
                                // only from element 0, and a missing key makes getString throw
                                // JSONException, which reaches the catch and hides the report.
                                JSONArray jsonArray = JsonParser.getJSONFromFile(s);
                                JSONObject jsonObject = jsonArray.getJSONObject(0);


                                present = jsonObject.getString("present_days");
                                absent = jsonObject.getString("absent_days");

                                txtPresent.setText("Present Days: " + present);
                                txtAbsent.setText("Absent Days: " + absent);

                                // This setup runs on every successful filter, so each load
                                // replaces the previous adapter.
                                recyclerView.setHasFixedSize(true);
                                recyclerView.setItemViewCacheSize(20);

                                AttendanceReportAdapter adapter = new AttendanceReportAdapter(Utility.getMapperList(jsonArray), getApplicationContext(), AttendanceReportActivity.this);

                                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                                recyclerView.setLayoutManager(mLayoutManager);
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                recyclerView.setAdapter(adapter);

                            } else {
                                Toast.makeText(getApplicationContext(), "Error while fetching data.", Toast.LENGTH_SHORT).show();
                                relativeLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            Log.e("error attendance report", e.getLocalizedMessage());
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Attendance UnAvailable.", Toast.LENGTH_SHORT).show();
                            relativeLayout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                        }

                    }
                });
                // The token is read from preferences again at click time, not reused from
                // onCreate.
                task.execute("https://school-api.example/api/attendance/report?token=" + getSharedPreferences("preferences", MODE_PRIVATE).getString("UserID", ""));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // app icon in action bar clicked; go home
                onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the slide-out animation to the transition that super.onBackPressed starts.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Relies on loader being non-null, which holds because onCreate always assigns it.
        loader.dismiss();
    }
}
