/*
 * Shows the images listed at the URL passed in the "url" extra as a two-column grid. The callback
 * is built first, then the loader is shown, and then the request is executed; the callback reads
 * the loader field only when it runs, which is after the field is set. There is no refresh, so a
 * failed load stays empty until the screen is reopened.
 */
package com.lornemex.studentsms.View.Activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.Toast;

import com.lornemex.studentsms.Interfaces.ProcessEndResponse;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.adapter.GalleryDetailAdapter;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.utilities.JsonParser;
import com.lornemex.studentsms.utilities.SyncRequest;
import com.lornemex.studentsms.utilities.Utility;

import org.json.JSONArray;

public class GalleryDetailActivity extends BaseActivity {
    SyncRequest asyncTask;
    AlertDialog loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_detail);
        getSupportActionBar().setTitle("Gallery");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The callback refers to the loader field rather than a captured value, so the only order
        // that matters is that the loader is assigned before execute.
        asyncTask = new SyncRequest(this, new ProcessEndResponse() {
            @Override
            public void processFinish(Object output) {
                try {
                    // The loader is hidden first, so a failed parse still clears it. Errors leave
                    // an empty grid and show a toast.
                    loader.hide();
                    JSONArray jsonArray = JsonParser.getJSONFromFile(((String[]) output)[0].toString());

                    // 2. set fix size for recyclerview
                    RecyclerView mrecyclerView = (RecyclerView) findViewById(R.id.imagegallery);
                    mrecyclerView.setHasFixedSize(true);
                    mrecyclerView.setItemViewCacheSize(20);

                    // 3. Create an adapter
                    GalleryDetailAdapter mAdapter = new GalleryDetailAdapter(Utility.getMapperList(jsonArray), getApplicationContext(), GalleryDetailActivity.this);

                    // 4. Set layoutManger
                    mrecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(),2));
                    mrecyclerView.setItemAnimator(new DefaultItemAnimator());
                    mrecyclerView.setAdapter(mAdapter);
                } catch (Exception e) {
                    Toast.makeText(GalleryDetailActivity.this, "Error fetching the data", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // The screen needs a "url" extra. getExtras() returns null when the intent carries no
        // extras, and this call then throws before the loader is shown.
        String url = getIntent().getExtras().getString("url");

        loader=Utility.showLoading(this);

        String[] params = new String[1];
        params[0] = url;
        asyncTask.execute(params);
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
        // Removes the dialog when the screen pauses; the callback's hide only conceals it.
        loader.dismiss();
    }
}
