/*
 * Shows the signed-in user's notices as a scrolling list fetched from the school portal API.
 * onCreate reads the stored user ID as the token, shows a loading dialog and runs a request for
 * the list. Swiping down runs the same URL again through a new SyncRequest. The callback built in
 * getSyncRequest parses the first string of the output as a JSON array. It then either shows an
 * empty-state text or builds a fresh NoticeAdapter over the array, and in every case stops the
 * refresh spinner.
 */
package com.lornemex.studentsms.View.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lornemex.studentsms.Interfaces.ProcessEndResponse;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.adapter.NoticeAdapter;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.utilities.JsonParser;
import com.lornemex.studentsms.utilities.SyncRequest;
import com.lornemex.studentsms.utilities.Utility;

import org.json.JSONArray;

public class NoticeActivity extends BaseActivity {
    RecyclerView recyclerView;
    NoticeAdapter mAdapter;
    AlertDialog loader;
    SwipeRefreshLayout swipeRefreshLayout;
    SyncRequest asyncTask;
    TextView noNoticeTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        setTitle("Notice");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        noNoticeTextView = (TextView) findViewById(R.id.no_notice_textview);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        SharedPreferences pref = getSharedPreferences("preferences", MODE_PRIVATE);
        // When no user ID is stored the token is empty, and the request is still sent.
        String token = pref.getString("UserID", "");
        loader = Utility.showLoading(this);

        String url = "https://schoolportal.example/api/notice/_list?token=" + token;
        getSyncRequest().execute(url);
        // Each refresh gets a new SyncRequest from getSyncRequest rather than re-executing one
        // instance. The lambda captures url, so a refresh reuses the token read in onCreate.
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
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the loading dialog created in onCreate whenever the screen pauses, whether or
        // not the fetch has finished.
        loader.dismiss();
    }

    /**
     * Returns a new request object on each call, each with the same callback logic.
     */
    SyncRequest getSyncRequest() {
        return new SyncRequest(this, new ProcessEndResponse() {
            @Override
            public void processFinish(Object output) {
                try {
                    loader.hide();
                    // The output is expected to be a String array whose first element holds the
                    // response body. A different type, a null or a parse failure throws and falls
                    // to the catch, which shows a toast.
                    JSONArray response = JsonParser.getJSONFromFile(((String[]) output)[0].toString());
                    // Zero items shows the empty text and leaves any adapter from an earlier load
                    // in place.
                    if (response.length() < 1) {
                        noNoticeTextView.setVisibility(View.VISIBLE);
                    } else {
                        noNoticeTextView.setVisibility(View.GONE);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setItemViewCacheSize(20);
                        // Each successful load with items sets a new adapter, so a refresh
                        // rebuilds the list rather than appending to it.
                        mAdapter = new NoticeAdapter(Utility.getMapperList(response), getApplicationContext(), NoticeActivity.this);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(mAdapter);
                    }
                } catch (Exception e) {
                    Toast.makeText(NoticeActivity.this, "Error fetching the data", Toast.LENGTH_SHORT).show();
                }
                // Runs after both success and error, so the swipe spinner stops once the callback
                // runs.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
