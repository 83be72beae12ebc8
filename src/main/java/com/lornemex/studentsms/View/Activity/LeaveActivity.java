/*
 * Lists the signed-in student's leave requests and opens LeaveRequestActivity from the floating
 * button. The list is loaded in onResume, not onCreate, so it loads on first display and loads
 * again on each return, for example after the request form closes. The callback switches between
 * the list and an empty message based on how many entries come back. A parse failure only shows a
 * toast and leaves the views as they were. No loading dialog is used.
 */
package com.lornemex.studentsms.View.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornemex.studentsms.Interfaces.ProcessEndResponse;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.adapter.LeaveDetailAdapter;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.utilities.JsonParser;
import com.lornemex.studentsms.utilities.SyncRequest;
import com.lornemex.studentsms.utilities.Utility;

import org.json.JSONArray;

public class LeaveActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.leave_requests_recycler_view)
    RecyclerView leaveRequestsRecyclerView;
    @BindView(R.id.empty_textview)
    TextView emptyTextView;
    @BindView(R.id.add_leave_request_FAB)
    FloatingActionButton addLeaveRequestFAB;

    LeaveDetailAdapter leaveDetailAdapter;
    SyncRequest asyncTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle("Student Leave");
        // Must run after setContentView and before the click listener is set, since
        // addLeaveRequestFAB is null until bound.
        ButterKnife.bind(this);
        addLeaveRequestFAB.setOnClickListener(this);
    }

    /**
     * Each call creates a new SyncRequest, reads the token from "preferences" at that moment, and
     * starts the request.
     */
    private void loadLeaveRequestsList() {
        asyncTask = new SyncRequest(this, new ProcessEndResponse() {
            @Override
            public void processFinish(Object output) {
                try {
                    JSONArray jsonArray = JsonParser.getJSONFromFile(((String[]) output)[0].toString());
                    // An empty array such as "[]" has length 0, so it hides the list and shows the
                    // empty message. One or more entries show the list with a new adapter.
                    if (jsonArray.length()>0) {
                        leaveRequestsRecyclerView.setVisibility(View.VISIBLE);
                        emptyTextView.setVisibility(View.GONE);
                        leaveRequestsRecyclerView.setHasFixedSize(true);
                        leaveRequestsRecyclerView.setItemViewCacheSize(20);
                        // 3. Create an adapter
                        leaveDetailAdapter = new LeaveDetailAdapter(Utility.getMapperList(jsonArray), LeaveActivity.this, LeaveActivity.this);
                        // 4. Set layoutManger
                        LinearLayoutManager mlinearLayoutManager = new LinearLayoutManager(getApplicationContext());
                        leaveRequestsRecyclerView.setLayoutManager(mlinearLayoutManager);
                        leaveRequestsRecyclerView.setItemAnimator(new DefaultItemAnimator());
                        leaveRequestsRecyclerView.setAdapter(leaveDetailAdapter);
                    } else {
                        leaveRequestsRecyclerView.setVisibility(View.GONE);
                        emptyTextView.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    Toast.makeText(LeaveActivity.this, "Error fetching the data", Toast.LENGTH_SHORT).show();
                }
            }
        });

        SharedPreferences sp = getSharedPreferences("preferences", MODE_PRIVATE);
        // Falls back to an empty string when no "UserID" is stored, and the request is still sent.
        String token = sp.getString("UserID", "");
        String[] params = new String[1];
        params[0] = "https://schoolportal.example/api/attendance/student_leave/_list?token=" + token;
        asyncTask.execute(params);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public void onClick(View view) {
        // Only the floating button's id is handled; clicks from any other view fall through and do
        // nothing.
        switch (view.getId()) {

            case R.id.add_leave_request_FAB:
                startActivity(new Intent(LeaveActivity.this, LeaveRequestActivity.class));
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so a request added in LeaveRequestActivity appears when the
        // user comes back.
        loadLeaveRequestsList();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
