/*
 * Fetches one lecture note from the "url" extra and shows its title, its HTML notes and links to
 * an attached pdf and image. The request callback parses the first String of the result and keeps
 * only the first mapped entry. Each attachment line is visible only when its value is non-empty.
 * The attachments card is switched on when either attachment exists; otherwise it keeps its layout
 * state.
 */
package com.lornemex.studentsms.View.Activity;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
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

/**
 * Shows one lecture note, the first entry fetched from the "url" extra, with its attached pdf and
 * image links.
 */
public class LectureDetailActivity extends BaseActivity {

    CoordinatorLayout coordinatorLayout;
    TextView lectureTitleTextView;
    TextView lectureNoteDescriptionTextView;
    TextView attachedPdfTextView;
    TextView attachedImageTextView;
    TextView attachedFilesTextView;
    CardView attachedFilesCardView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecture_detail);
        ButterKnife.bind(this);
        setTitle("Lecture Note");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        new SyncRequest(this, new ProcessEndResponse() {
            @Override
            public void processFinish(Object output) {
                try {
                    // Only the first entry is used; an empty list throws here, and the catch
                    // leaves every view untouched.
                    ListMapper lecture = Utility.getMapperList(JsonParser.getJSONFromFile(((String[]) output)[0])).get(0);
                    lectureTitleTextView.setText(lecture.getLecture_Title());
                    // Html.fromHtml turns the note's markup into styled text.
                    lectureNoteDescriptionTextView.setText(Html.fromHtml(lecture.getNotes()));
                    attachedPdfTextView.setText(lecture.getPdf());
                    // An empty pdf value hides its line; for example, pdf "" with an image set
                    // shows only the image line.
                    attachedPdfTextView.setVisibility(lecture.getPdf().isEmpty() ? View.GONE : View.VISIBLE);
                    attachedImageTextView.setText(lecture.getNotes_Image());
                    attachedImageTextView.setVisibility(lecture.getNotes_Image().isEmpty() ? View.GONE : View.VISIBLE);
                    // The card stays hidden when the note has no attachment.
                    if (!lecture.getPdf().isEmpty() || !lecture.getNotes_Image().isEmpty()) {
                        // This code only ever makes the card visible and never hides it, so its
                        // hidden state has to come from the layout.
                        attachedFilesCardView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Failures are only logged; views written before the failure keep their new
                    // values.
                    e.printStackTrace();
                }
            }
        }).execute(getIntent().getExtras().getString("url"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Right-slide exit, applied after the activity finishes.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow shares the back key's path and animation.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
