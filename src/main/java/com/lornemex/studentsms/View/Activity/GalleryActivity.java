/*
 * Fetches the gallery list for the user token stored in preferences and shows it in a vertical
 * RecyclerView. The first load shows the loading dialog, while pull-to-refresh repeats the same
 * request with only the swipe spinner. getSyncRequest builds a new SyncRequest for every load. Its
 * callback parses the reply, replaces the adapter, and stops the refresh spinner whether parsing
 * succeeds or fails.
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
import android.widget.Toast;

import com.lornemex.studentsms.Interfaces.ProcessEndResponse;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.adapter.GalleryAdapter;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.utilities.JsonParser;
import com.lornemex.studentsms.utilities.SyncRequest;
import com.lornemex.studentsms.utilities.Utility;

import org.json.JSONArray;

public class GalleryActivity extends BaseActivity {

    GalleryAdapter mAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    AlertDialog loader;
    SyncRequest asyncTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        setTitle("Gallery");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        swipeRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.swipe_refresh);

        final SharedPreferences sp=getSharedPreferences("preferences",MODE_PRIVATE);
        // If no "UserID" has been stored the token is an empty string, and the request is still
        // sent with it.
        final String token=sp.getString("UserID","");
        loader= Utility.showLoading(this);
        // The same final array is captured by the refresh lambda, so every refresh requests the
        // URL built here, with the token read at creation time.
        final String[] params = new String[1];
        params[0]="https://schoolportal.example/api/gallery/_list?token="+token;
        getSyncRequest().execute(params);
        // A refresh does not show the loading dialog again; only the swipe spinner shows progress.
        swipeRefreshLayout.setOnRefreshListener(() -> getSyncRequest().execute(params));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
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
    protected void onPause() {
        super.onPause();
        // Dismissed rather than hidden, so the dialog window is removed when the screen pauses.
        loader.dismiss();
    }

   /**
    * Returns a new request object on each call, one for the first load and one for each refresh.
    */
   SyncRequest getSyncRequest(){
       return new SyncRequest(this, new ProcessEndResponse() {
           @Override
           public void processFinish(Object output) {
               try {
                   // Hidden before parsing so a malformed reply still clears it. After a refresh
                   // this hides a dialog that is already hidden.
                   loader.hide();
                   JSONArray jsonArray = JsonParser.getJSONFromFile(((String[]) output)[0].toString());

                   // 2. set fix size for recyclerview
                   RecyclerView mrecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
                   mrecyclerView.setHasFixedSize(true);
                   mrecyclerView.setItemViewCacheSize(20);

                   // 3. Create an adapter
                   mAdapter = new GalleryAdapter(Utility.getMapperList(jsonArray), getApplicationContext(),GalleryActivity.this);

                   // 4. Set layoutManger
                   LinearLayoutManager mlinearLayoutManager = new LinearLayoutManager(getApplicationContext());
                   mrecyclerView.setLayoutManager(mlinearLayoutManager);
                   mrecyclerView.setItemAnimator(new DefaultItemAnimator());
                   mrecyclerView.setAdapter(mAdapter);
               }
               catch(Exception e){
                   e.printStackTrace();
                   Toast.makeText(GalleryActivity.this, "Error fetching the data", Toast.LENGTH_SHORT).show();
               }
               // Placed after the try/catch so the refresh spinner stops on both success and
               // failure.
               swipeRefreshLayout.setRefreshing(false);

           }
       });
   }
}
