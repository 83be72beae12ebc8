/*
 * Collects a leave request (title, description, start and end dates and a day count) and posts it
 * to the server. Tapping either date field opens a date picker that writes into the shared
 * myCalendar. The single OnDateSetListener then routes to updateStartDate or updateEndDate by
 * calendarFlag, which the tapped field set just before opening the dialog. Those two methods keep
 * startDate, endDate and the day count consistent, counting both ends through getUnitBetweenDates.
 * Submit refuses any empty field, then sends the five values with the stored UserID appended as
 * the token, and closes the screen when the JSON reply has a success key.
 */
package com.lornemex.studentsms.View.Activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.base.BaseActivity;
import com.kosalgeek.genasync12.PostResponseAsyncTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaveRequestActivity extends  BaseActivity {

    @BindView(R.id.start_date_TextInputLayout)
    TextInputLayout startDateTextInputLayout;
    @BindView(R.id.end_date_TextInputLayout)
    TextInputLayout endDateTextInputLayout;
    @BindView(R.id.no_of_days_TextInputLayout)
    TextInputLayout noOfDaysTextInputLayout;

    @BindView(R.id.tv_title)
    EditText edTitle;
    @BindView(R.id.tv_detail)
    EditText edDescription;
    @BindView(R.id.txtDays)
    EditText edDays;
    @BindView(R.id.start_date)
    EditText edStartDate;
    @BindView(R.id.end_date)
    EditText edEndDate;
    @BindView(R.id.submit)
    Button submitButton;

    /**
     * Set by updateEndDate, and by updateStartDate once an end is picked, as the whole days from
     * startDate to endDate.
     */
    long numberOfDays = 0;
    /**
     * Both are held at midnight of the picked day, because of the format-and-parse in the update
     * methods, so their difference is a whole number of days apart from summer-time shifts.
     */
    Date startDate;
    Date endDate;
    /**
     * Set to "s" or "e" by the tapped date field before its dialog opens; onDateSet reads it to
     * know which date was just picked.
     */
    String calendarFlag;

    /**
     * Shared by both dialogs, so each opens at the date last picked in either one, and the end
     * picker starts on the chosen start date.
     */
    Calendar myCalendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_request);

        ButterKnife.bind(this);

        getSupportActionBar().setTitle("Leave Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        myCalendar = Calendar.getInstance();

        final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                view.setMinDate(System.currentTimeMillis());
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Routes by the flag set when the dialog was opened; with any other flag value a
                // pick only moves myCalendar.
                if(calendarFlag=="s")updateStartDate();
                else if(calendarFlag=="e")updateEndDate();
            }

        };

        edStartDate.setOnClickListener(view -> {

            // Setting the flag before the dialog opens is what makes the shared listener treat the
            // pick as the start date.
            calendarFlag="s";
            DatePickerDialog dialog = new DatePickerDialog(LeaveRequestActivity.this, dateSetListener,
                    myCalendar.get(Calendar.YEAR),
                    myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH));
            // Days before today cannot be chosen.
            dialog.getDatePicker().setMinDate(System.currentTimeMillis()-1000);
            dialog.show();
        });

        edEndDate.setOnClickListener(view -> {
            // Requiring a start first means startDate is already set when updateEndDate compares
            // the end against it.
            if(edStartDate.getText().toString().equals(""))
            {
                Toast.makeText(LeaveRequestActivity.this, "Please select start date first", Toast.LENGTH_SHORT).show();
                return;
            }
            calendarFlag="e";
            DatePickerDialog dialog = new DatePickerDialog(LeaveRequestActivity.this, dateSetListener,
                    myCalendar.get(Calendar.YEAR),
                    myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH));
            dialog.getDatePicker().setMinDate(System.currentTimeMillis()-1000);
            dialog.show();
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any empty field stops the submit before a request is built; edDays is filled by
                // the update methods once both dates are valid.
                if(edTitle.getText().toString().equals("") ||
                   edDescription.getText().toString().equals("") ||
                   edStartDate.getText().toString().equals("") ||
                   edEndDate.getText().toString().equals("") ||
                   edDays.getText().toString().equals("")
                )
                {
                    Toast.makeText(LeaveRequestActivity.this, "All feilds must be filled", Toast.LENGTH_LONG).show();
                    return;
                }
                // The keys are the form fields the save request carries; both dates go as the
                // yyyy/MM/dd text shown in their fields.
                HashMap<String, String> postData = new HashMap<String, String>();
                postData.put("leave_title",edTitle.getText().toString());
                postData.put("leave_description",edDescription.getText().toString());
                postData.put("start_date",edStartDate.getText().toString());
                postData.put("end_date",edEndDate.getText().toString());
                postData.put("days",edDays.getText().toString());

               PostResponseAsyncTask task = new PostResponseAsyncTask(LeaveRequestActivity.this, postData, s -> {
                    try {
                        JSONObject object = new JSONObject(s);
                        // Only the presence of a success key counts; its value is never read.
                        if (object.has("success") ) {
                            Toast.makeText(LeaveRequestActivity.this, "Leave Requested Successfully.", Toast.LENGTH_LONG).show();
                            finish();
                            edTitle.setText("");
                            edDescription.setText("");
                            edDays.setText("");
                            edStartDate.setText("");
                            edEndDate.setText("");
                        } else {
                            Toast.makeText(LeaveRequestActivity.this, "Error while Requesting.", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A reply that cannot be parsed as a JSON object ends here, with a toast
                        // instead of closing the screen.
                        e.printStackTrace();
                        Toast.makeText(LeaveRequestActivity.this, "Server Error.", Toast.LENGTH_SHORT).show();
                    }
                });
                // UserID is the key LoginActivity names PREF_ID; when it is absent the token is an
                // empty string.
                SharedPreferences preferences = getSharedPreferences("preferences", Context.MODE_PRIVATE);
                String uid = preferences.getString("UserID", "");

                task.execute("https://portal.example/api/attendance/student_leave/save?token=" + uid);
            }
        });
    }

    private void updateStartDate() {
        // Formatting and then parsing the same pattern drops the time of day, leaving midnight of
        // the picked date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        try {
            startDate=sdf.parse(sdf.format(myCalendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        edStartDate.setText(sdf.format(myCalendar.getTime()));
        // An end date picked before is counted again from the new start, or cleared when the
        // start is now after it.
        if(!edEndDate.getText().toString().equals("")) {
            // endDate is non-null here, because the end field only gets text from updateEndDate
            // after it has set endDate.
            if(endDate.before(startDate)) {
                edEndDate.setText("");
                edDays.setText("");
            } else {
                // Recounted the same inclusive way as updateEndDate, so moving the start keeps the
                // day count in step.
                numberOfDays=getUnitBetweenDates(startDate,endDate, TimeUnit.DAYS)+1;
                edDays.setText(String.valueOf(numberOfDays));
            }
        }
    }

    private void updateEndDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        try {
            endDate=sdf.parse(sdf.format(myCalendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An end before the start is refused, and the end is picked again.
        if(endDate.before(startDate)) {
            Toast.makeText(LeaveRequestActivity.this, "End date cannot be before start date", Toast.LENGTH_SHORT).show();
            edEndDate.setText("");
            edDays.setText("");
            return;
        }
        edEndDate.setText(sdf.format(myCalendar.getTime()));
        // Both ends count: start on the 1st and end on the 4th gives 4, a one-day leave gives 1.
        numberOfDays=getUnitBetweenDates(startDate,endDate, TimeUnit.DAYS)+1;
        edDays.setText(String.valueOf(numberOfDays));
    }

    /**
     * Returns how many whole units lie between the two instants, negative if the end comes before
     * the start.
     */
    private static long getUnitBetweenDates(Date startDate, Date endDate, TimeUnit unit) {
        // Rounded to the nearest unit, so a day shortened or lengthened by summer time still
        // counts as one.
        long timeDiff = endDate.getTime() - startDate.getTime();
        // Example: a 23-hour summer-time day is 82,800,000 ms, and 82,800,000 / 86,400,000 = 0.958
        // rounds to 1.
        return Math.round((double) timeDiff / unit.toMillis(1));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts like the back key, and the call still falls through to the
        // superclass.
        if(item.getItemId()== android.R.id.home)
            super.onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
