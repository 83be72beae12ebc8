/*
 * Shows the signed-in user's lecture notes in a list fetched from the server. onCreate shows a
 * loading dialog and runs a request built by getSyncReqeust. Its callback hides the dialog, turns
 * the reply into a JSON array, and either shows the empty-state text or builds a LectureAdapter
 * over the rows. Pulling to refresh runs a new request built the same way against the same URL,
 * and each callback ends by stopping the refresh spinner. The loading dialog is dismissed when the
 * activity pauses.
 */
package com.lornemex.studentsms.View.Activity;

import android.content.Context;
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
import com.lornemex.studentsms.adapter.LectureAdapter;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.utilities.JsonParser;
import com.lornemex.studentsms.utilities.SyncRequest;
import com.lornemex.studentsms.utilities.Utility;

import org.json.JSONArray;

public class LectureActivity extends BaseActivity {

    LectureAdapter mAdapter;
    SyncRequest asyncTask;
    AlertDialog loader;
    TextView noLectureTextView;
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecture);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle("Lecture Notes");

        noLectureTextView = (TextView) findViewById(R.id.no_lectures_textview);
        swipeRefreshLayout=findViewById(R.id.swipe_refresh);

        // The token is the UserID key from the "preferences" file; when it is absent an empty
        // token is sent.
        SharedPreferences preferences = getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String uid = preferences.getString("UserID", "");
        // Shown only here; a pull-to-refresh does not show it again.
        loader = Utility.showLoading(LectureActivity.this);
        String url = "https://portal.example/api/lecture/_list?token=" + uid;

        getSyncReqeust().execute(url);
        // Each refresh gets a new SyncRequest from getSyncReqeust, sent to the same url captured
        // at start.
        swipeRefreshLayout.setOnRefreshListener(() -> getSyncReqeust().execute(url));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the back navigation so the screen closes with the slide-right animation; the
        // toolbar home button also comes through here.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a new request with its own callback on every call, and that callback does the whole
     * UI update for the reply.
     */
    SyncRequest getSyncReqeust() {
        return new SyncRequest(LectureActivity.this, new ProcessEndResponse() {
            @Override
            public void processFinish(Object output) {
                try {
                    loader.hide();
                    // The reply is read as the first element of a String array; another shape, a
                    // null or a parse failure falls to the catch and its toast.
                    String response = ((String[]) output)[0];
                    JSONArray jsonArray = JsonParser.getJSONFromFile(response.toString());
                    // An empty array only shows the placeholder text; the list is left as it was.
                    if (jsonArray.length() < 1) {
                        noLectureTextView.setVisibility(View.VISIBLE);
                    } else {
                        noLectureTextView.setVisibility(View.GONE);
                        // The layout manager and adapter are built anew on every non-empty load
                        // rather than updating the old adapter.
                        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycleViewHomework);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setItemViewCacheSize(20);

                        mAdapter = new LectureAdapter(Utility.getMapperList(jsonArray), getApplicationContext(), LectureActivity.this);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(layoutManager);

                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(mAdapter);
                    }
                } catch (Exception e) {
                    Toast.makeText(LectureActivity.this, "Error fetching the data", Toast.LENGTH_SHORT).show();
                }
                // Outside the try, so the spinner stops after a filled list, an empty list or an
                // error alike.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing here keeps the loading dialog from staying attached to a paused screen.
        loader.dismiss();
    }
}
