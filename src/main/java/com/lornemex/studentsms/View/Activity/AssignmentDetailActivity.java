/*
 * Fetches one assignment from the address in the "url" extra and fills the detail views from it.
 * The request callback parses the first String of the result as a JSON list, maps it with
 * Utility.getMapperList and uses only the first entry. Each text view is looked up at the moment
 * it is filled; none is kept in a field.
 */
package com.lornemex.studentsms.View.Activity;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import com.lornemex.studentsms.Interfaces.ProcessEndResponse;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.mapper.ListMapper;
import com.lornemex.studentsms.utilities.JsonParser;
import com.lornemex.studentsms.utilities.SyncRequest;
import com.lornemex.studentsms.utilities.Utility;

/**
 * Shows one assignment, the first entry fetched from the "url" extra.
 */
public class AssignmentDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment_detail);
        setTitle("Assignment Detail");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        new SyncRequest(this, new ProcessEndResponse() {
            @Override
            public void processFinish(Object output) {
                try {
                    // An empty list makes get(0) throw, which lands in the catch below and leaves
                    // the views as the layout defines them.
                    ListMapper assignment = Utility.getMapperList(JsonParser.getJSONFromFile(((String[]) output)[0])).get(0);
                    ((TextView) findViewById(R.id.assignment_title_TextView)).setText(assignment.getAssignment_Name());
                    ((TextView) findViewById(R.id.assignment_subject_TextView)).setText(assignment.getSubjectName());
                    ((TextView) findViewById(R.id.assignment_submission_date_TextView)).setText("Submission Date: " + assignment.getSubmission_Date());
                    ((TextView) findViewById(R.id.assignment_marks_TextView)).setText("Full Mark: " + assignment.getFull_Mark() + "   Pass Mark: " + assignment.getPass_Mark());
                    ((TextView) findViewById(R.id.assignment_description_TextView)).setText(Html.fromHtml(assignment.getDescription()));
                } catch (Exception e) {
                    // Views set before a failure keep their new text; the rest keep their layout
                    // values.
                    e.printStackTrace();
                }
            }
        }).execute(getIntent().getExtras().getString("url"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same right-slide exit as the other screens, applied after the activity finishes.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like the back key, animation included.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
