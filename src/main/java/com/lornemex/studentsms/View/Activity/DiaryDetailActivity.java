/*
 * Shows a single diary entry loaded from the URL passed in the launching intent's "url" extra.
 * onCreate builds a SyncRequest whose callback parses the JSON array reply, takes the first mapped
 * entry and fills the title, plus a read-only LineEditText with the homework rendered from HTML.
 * The loading dialog is created before the request runs and dismissed in onDestroy.
 */
package com.lornemex.studentsms.View.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.lornemex.studentsms.Interfaces.ProcessEndResponse;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.mapper.ListMapper;
import com.lornemex.studentsms.utilities.JsonParser;
import com.lornemex.studentsms.utilities.LineEditText;
import com.lornemex.studentsms.utilities.SyncRequest;
import com.lornemex.studentsms.utilities.Utility;

import java.util.List;

import org.json.JSONArray;

public class DiaryDetailActivity extends BaseActivity {
    SyncRequest asyncTask;
    AlertDialog loader;
    /**
     * The callback assigns txtTitle but declares its own local txtDetail, so this txtDetail field
     * stays unassigned in the code shown.
     */
    public TextView txtDetail, txtTitle;
    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_detail);
        setTitle("Diary Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        asyncTask = new SyncRequest(DiaryDetailActivity.this, new ProcessEndResponse() {
            @Override
            public void processFinish(Object output) {
                try {
                    // Hidden before parsing, so the dialog closes even when the reply cannot be
                    // read.
                    loader.hide();
                    String response = ((String[]) output)[0].toString();
                    JSONArray diaryResultObject = JsonParser.getJSONFromFile(response);
                    List<ListMapper> lstDiary = Utility.getMapperList(diaryResultObject);
                    // Only the first entry is shown. An empty array throws here and is caught,
                    // leaving the views unset and showing a toast.
                    ListMapper diary = lstDiary.get(0);
                    txtTitle = (TextView) findViewById(R.id.DiaryTitleTv);
                    LineEditText txtDetail = (LineEditText) findViewById(R.id.tv);
                    txtTitle.setText(diary.getSubjectName());
                    // Html.fromHtml turns the homework markup into styled text.
                    txtDetail.setText(Html.fromHtml(diary.getHomework()));
                    // A null key listener blocks typing while the text stays visible.
                    txtDetail.setKeyListener(null);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(DiaryDetailActivity.this, "Error fetching the data", Toast.LENGTH_SHORT).show();
                }
            }
        });
        Bundle extras = this.getIntent().getExtras();
        // The launcher must supply extras containing "url"; getExtras returns null when there are
        // none.
        String url = extras.getString("url");
        loader = Utility.showLoading(this);

        asyncTask.execute(url);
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here rather than in onPause, so the dialog lasts until the activity is
        // destroyed.
        loader.dismiss();
    }
}
