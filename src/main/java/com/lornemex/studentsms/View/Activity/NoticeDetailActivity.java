/*
 * Shows one notice in full, filled from whichever intent source is present. With a url extra it
 * fetches the notice and overwrites the title, description and publish date from the first JSON
 * item. A notificationContent bundle, or otherwise plain title and body extras, sets the text at
 * once, with placeholders for missing values. Views come from ButterKnife.bind, so they exist
 * before any of this runs. The appStatus isRunning flag read at the end decides whether Back opens
 * MainActivity or takes the default action.
 */
package com.lornemex.studentsms.View.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornemex.studentsms.Interfaces.ProcessEndResponse;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.mapper.ListMapper;
import com.lornemex.studentsms.utilities.JsonParser;
import com.lornemex.studentsms.utilities.SyncRequest;
import com.lornemex.studentsms.utilities.Utility;

import org.json.JSONArray;

public class NoticeDetailActivity extends BaseActivity {
    SyncRequest asyncTask;
    AlertDialog loader;
    TextView noticeTitleTextView, noticeDescriptionTextView, dateTextView, publishedOnTextView;
    CardView noticeTitleDescriptionCardView;
    TextView emptyTextView;
    String noticeTitle;
    String noticeDescription;
    /**
     * Copied from the appStatus preferences in onCreate; it is false when the flag was never
     * stored.
     */
    Boolean isRunnning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        // Must come after setContentView, since the generated binding looks up the views in the
        // layout just set. Every TextView used below depends on it.
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("Notice Detail");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Both checks are needed, because getExtras returns null when the intent carries no
        // extras.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("url")) {
            asyncTask = new SyncRequest(this, new ProcessEndResponse() {
                @Override
                public void processFinish(Object output) {
                    try {
                        JSONArray array = JsonParser.getJSONFromFile(((String[]) output)[0].toString());
                        // Only the first parsed item is used. An empty array throws here, and the
                        // catch only prints the trace, leaving the text set from extras or
                        // placeholders.
                        ListMapper mapper = Utility.getMapperList(array).get(0);
                        noticeTitleTextView.setText(mapper.getNotice_Title());
                        // The fetched description is treated as HTML and rendered as styled text,
                        // while descriptions from extras below are shown as plain text.
                        noticeDescriptionTextView.setText(Html.fromHtml(mapper.getNotice_Description()));
                        publishedOnTextView.setVisibility(View.VISIBLE);
                        dateTextView.setText(mapper.getPublish_Date());
                        publishedOnTextView.setVisibility(View.VISIBLE);
                        loader.hide();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            String url = getIntent().getExtras().getString("url");
            asyncTask.execute(url);
        }
        // The notificationContent bundle takes priority over plain extras. When it is present the
        // else branch is skipped, even if title and body extras also exist.
        if (getIntent().getBundleExtra("notificationContent") != null) {
            noticeTitle = getIntent().getBundleExtra("notificationContent").getString("title");
            noticeDescription = getIntent().getBundleExtra("notificationContent").getString("body");
            if (noticeTitle == null) {
                noticeTitle = "Title Not Available";
            }
            noticeTitleTextView.setText(noticeTitle);
            if (noticeDescription == null){
                noticeDescription = "Description Not Available";
            }
            noticeDescriptionTextView.setText(noticeDescription);
            // No loader is created in this screen
            if (loader != null) {
                loader.hide();
            }


        }
        // Any other extras enter this block, including the url case. Its "title" and "body"
        // values, or the placeholders, show until a fetched notice replaces them.
        else if (getIntent().getExtras() != null) {
            noticeTitle = getIntent().getExtras().getString("title");
            noticeDescription = getIntent().getExtras().getString("body");
            if (noticeTitle == null){
                noticeTitle = "Title Not Available";
            }
            noticeTitleTextView.setText(noticeTitle);
            if (noticeDescription == null){
                noticeDescription = "Description Not Available";
            }
            noticeDescriptionTextView.setText(noticeDescription);
        }

        SharedPreferences pref = getSharedPreferences("appStatus", MODE_PRIVATE);
        isRunnning = pref.getBoolean("isRunning", false);
    }

    @Override
    public void onBackPressed() {
        // When the flag is set, Back starts MainActivity instead of taking the default back
        // action.
        if (isRunnning){
            Intent backToMainActivity = new Intent(NoticeDetailActivity.this, MainActivity.class);
            startActivity(backToMainActivity);
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar Up button takes the same path as Back, including the MainActivity
                // branch.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
