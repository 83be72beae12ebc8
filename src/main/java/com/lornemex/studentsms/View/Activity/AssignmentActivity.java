/*
 * Fetches the stored user's assignments and lists them in a RecyclerView through a
 * HomeworkListAdapter. onCreate shows a loading dialog, builds the request address from the stored
 * user id and starts a fetch; a swipe starts another fetch with the same address. Every fetch goes
 * through getSyncRequest, whose callback parses the result, toggles the empty-list message and
 * replaces the adapter. The loading dialog is created once, hidden by each callback and dismissed
 * in onPause.
 */
package com.lornemex.studentsms.View.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.lornemex.studentsms.Interfaces.ProcessEndResponse;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.adapter.HomeworkListAdapter;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.utilities.JsonParser;
import com.lornemex.studentsms.utilities.SyncRequest;
import com.lornemex.studentsms.utilities.Utility;

import org.json.JSONArray;

/**
 * Lists the assignments fetched for the stored user. Swiping down fetches the list again.
 */
public class AssignmentActivity extends BaseActivity {

    /**
     * Shown once in onCreate, so it covers only the first fetch; a swipe refresh does not show it
     * again.
     */
    AlertDialog loader;
    RecyclerView recyclerView;
    TextView noAssignmentsTextView;
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment);
        setTitle("Assignments");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        noAssignmentsTextView = (TextView) findViewById(R.id.no_assignments_textview);
        recyclerView = (RecyclerView) findViewById(R.id.assignments_RecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.assignments_swipe_refresh);

        // The id comes from the private "preferences" store and is sent as the token query
        // parameter.
        String uid = getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("UserID", "");
        loader = Utility.showLoading(this);
        String url = "https://portal.example/api/assignment/_list?token=" + uid;

        getSyncRequest().execute(url);
        // The lambda captures the same url, so a refresh repeats the first request through a newly
        // built SyncRequest.
        swipeRefreshLayout.setOnRefreshListener(() -> getSyncRequest().execute(url));
    }

    SyncRequest getSyncRequest() {
        return new SyncRequest(this, new ProcessEndResponse() {
            @Override
            public void processFinish(Object output) {
                try {
                    loader.hide();
                    // The first element of the String[] result holds the JSON text of the list.
                    JSONArray array = JsonParser.getJSONFromFile(((String[]) output)[0]);
                    // Zero entries show the no-assignments text; any other count hides it, so a
                    // 3-entry array sets it to GONE.
                    noAssignmentsTextView.setVisibility(array.length() < 1 ? View.VISIBLE : View.GONE);
                    recyclerView.setAdapter(new HomeworkListAdapter(Utility.getMapperList(array), getApplicationContext(), AssignmentActivity.this));
                } catch (Exception e) {
                    // A cast or parse failure is only logged, and the previous adapter and message
                    // visibility stay as they were.
                    e.printStackTrace();
                }
                // Sits outside the try, so the refresh spinner stops even when parsing fails.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, so the finishing screen leaves with the right-slide
        // animation pair.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow goes through onBackPressed to get the same exit animation, and
            // returning true consumes the event.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the loading dialog whenever the screen pauses, whether or not a fetch has
        // returned.
        loader.dismiss();
    }
}
