/*
 * Lists school events fetched with the stored token, once on creation and again on each
 * swipe-to-refresh. Each fetch uses a new SyncRequest from getSyncRequest. Its callback hides the
 * loader, shows the no-events text for an empty array or otherwise rebuilds the list from the
 * mapped entries, and always stops the refresh indicator. A failed cast or parse shows a toast
 * instead.
 */
package com.lornemex.studentsms.View.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.adapter.EventAdapter;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.utilities.JsonParser;
import com.lornemex.studentsms.utilities.SyncRequest;
import com.lornemex.studentsms.utilities.Utility;

import org.json.JSONArray;

public class EventActivity extends BaseActivity {
    AlertDialog loader;
    SwipeRefreshLayout swipeRefreshLayout;
    EventAdapter mAdapter;
    TextView noEventsTextView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        setTitle("Events");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        noEventsTextView = findViewById(R.id.no_events_textview);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        SharedPreferences spdata = getSharedPreferences("preferences", MODE_PRIVATE);
        String getToken = spdata.getString("UserID", "");
        // Must exist before the first execute, because the callback hides it; refreshes reuse it
        // without showing it again.
        loader = Utility.showLoading(this);
        String url = "https://school-api.example/api/events/_list?token=" + getToken;
        getSyncRequest().execute(url);
        // Each refresh builds a fresh request with the same URL, so the token read here stays in
        // use until the activity is recreated.
        swipeRefreshLayout.setOnRefreshListener(() -> getSyncRequest().execute(url));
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

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Relies on onCreate having assigned loader.
        loader.dismiss();
    }

    /**
     * Builds a new request that carries the parsing and display callback; callers run it with
     * execute.
     */
    SyncRequest getSyncRequest() {
        return new SyncRequest(EventActivity.this, output -> {
            try {
                loader.hide();
                String response = ((String[]) output)[0];
                JSONArray eventResultObject = JsonParser.getJSONFromFile(response);
                Log.d(EventActivity.class.getSimpleName(), String.valueOf(eventResultObject.length()));
                // For an empty array only the text is shown. The recycler view is not hidden, so a
                // list from an earlier load stays beneath it.
                if (eventResultObject.length() < 1) {
                    noEventsTextView.setVisibility(View.VISIBLE);
                } else {
                    noEventsTextView.setVisibility(View.GONE);
                    // Looked up and set up again on every non-empty load, and a new adapter
                    // replaces the old one.
                    RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setItemViewCacheSize(20);
                    mAdapter = new EventAdapter(Utility.getMapperList(eventResultObject), getApplicationContext(), EventActivity.this);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(mAdapter);
                }
            } catch (Exception e) {
                Log.e(EventActivity.class.getSimpleName(), e.toString());
                Toast.makeText(EventActivity.this, "Error fetching the data", Toast.LENGTH_SHORT).show();
            }
            // Placed outside the try, so the indicator stops after both success and failure.
            swipeRefreshLayout.setRefreshing(false);
        });
    }
}
