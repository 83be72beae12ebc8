/*
 * Shows one event's title and description, taken from the first of three intent sources that is
 * present: a "notificationContent" bundle, a "url" extra fetched through SyncRequest, or plain
 * "title" and "body" extras. With no extras at all it hides the card and shows the empty message
 * instead. A loading dialog is created in onCreate and onPause dismisses it. A flag read from the
 * "appStatus" preferences decides whether leaving the screen opens MainActivity or goes back
 * normally.
 */
package com.lornemex.studentsms.View.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornemex.studentsms.Interfaces.ProcessEndResponse;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.mapper.ListMapper;
import com.lornemex.studentsms.utilities.JsonParser;
import com.lornemex.studentsms.utilities.SyncRequest;
import com.lornemex.studentsms.utilities.Utility;

public class EventDetailActivity extends BaseActivity {


    @BindView(R.id.title_description_cardview)
    CardView titleDescriptionCardview;
    @BindView(R.id.event_title_textview)
    TextView eventTitleTextView;
    @BindView(R.id.event_description_textview)
    TextView eventDescriptionTextView;
    @BindView(R.id.empty_textview)
    TextView emptyTextView;
    @BindView(R.id.date_TextView)
    TextView dateTextView;
    @BindView(R.id.published_on_TextView)
    TextView publishedonTextView;

    String eventTitle;
    String eventDescription;
    AlertDialog loader;
    SyncRequest asyncTask;

    /**
     * Loaded from the "isRunning" key in "appStatus" at the end of onCreate, defaulting to false
     * when the key is missing; it is only read in onBackPressed.
     */
    Boolean isRunnning = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        // Must follow setContentView: the binder looks the ids up in the window's views, and a
        // required view that is not found fails the bind.
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("Event Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The loader is shown before any branch runs. Every branch except the "url" one hides it
        // at once; that branch hides it when the reply is parsed or fails.
        loader=Utility.showLoading(this);
        // The branches are checked in order, so a "notificationContent" bundle wins even when a
        // "url" extra is also present. In the bundle and plain-extra branches a missing title or
        // body gets placeholder text rather than a blank view.
        if (getIntent().getBundleExtra("notificationContent") != null){
            eventTitle = getIntent().getBundleExtra("notificationContent").getString("title");
            eventDescription = getIntent().getBundleExtra("notificationContent").getString("body");
            if (eventTitle==null)eventTitle="Title Not Available";
            eventTitleTextView.setText(eventTitle);
            if (eventDescription==null)eventDescription="Description Not Available";
            eventDescriptionTextView.setText(eventDescription);
            loader.hide();
        }
        else if(getIntent().getExtras()!=null && getIntent().getExtras().containsKey("url")){
            asyncTask=new SyncRequest(this, new ProcessEndResponse() {
                @Override
                public void processFinish(Object output) {
                    try {
                        // The output is a String[] whose first element is JSON text, and only the
                        // first mapped entry is shown. On an empty list or a parse error the
                        // loader is hidden and the empty message shown instead of the card.
                        ListMapper mapper = Utility.getMapperList(JsonParser.getJSONFromFile(((String[]) output)[0].toString())).get(0);
                        eventTitleTextView.setText(mapper.getEvent_Title());
                        eventDescriptionTextView.setText(Html.fromHtml(mapper.getEvent_Description()));
                        // Only this branch makes the published-on label visible, because only the
                        // fetched entry carries a date.
                        publishedonTextView.setVisibility(View.VISIBLE);
                        dateTextView.setText(mapper.getDate());
                        loader.hide();

                    }catch (Exception ex){
                        ex.printStackTrace();
                        loader.hide();
                        titleDescriptionCardview.setVisibility(View.GONE);
                        emptyTextView.setVisibility(View.VISIBLE);
                    }}
            });
            // SyncRequest takes its URL as the first and only element of the params array.
            String[] params = new String[1];
            params[0]=getIntent().getExtras().getString("url");
            asyncTask.execute(params);
        }
      else if(getIntent().getExtras()!=null){
            eventTitle = getIntent().getExtras().getString("title");
            eventDescription = getIntent().getExtras().getString("body");
            if (eventTitle==null)eventTitle="Title Not Available";
            eventTitleTextView.setText(eventTitle);
            if (eventDescription==null)eventDescription="Description Not Available";
            eventDescriptionTextView.setText(eventDescription);
            loader.hide();
        }else {
            loader.hide();
            titleDescriptionCardview.setVisibility(View.GONE);
            emptyTextView.setVisibility(View.VISIBLE);
        }

        // Read after all branches, including the asynchronous one, because only the back handling
        // uses it.
        SharedPreferences sp=getSharedPreferences("appStatus", Context.MODE_PRIVATE);
        isRunnning=sp.getBoolean("isRunning",false);
    }


    @Override
    public void onBackPressed() {
       // When the flag is true, MainActivity is started with the slide transition and this
       // activity is not finished here. Otherwise the normal back behaviour runs.
       if (isRunnning){
           startActivity(new Intent(EventDetailActivity.this, MainActivity.class));
           overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
       }else {
           super.onBackPressed();
           overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
       }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow is routed through onBackPressed, so it follows the same isRunnning choice
        // and plays the same transition.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Callbacks only hide the dialog. Here it is dismissed, so the shown window does not
        // outlive the paused screen.
        loader.dismiss();
    }
}
