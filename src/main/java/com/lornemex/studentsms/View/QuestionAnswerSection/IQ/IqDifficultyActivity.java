/*
 * Lists the IQ test difficulty levels in a vertical RecyclerView filled by IqDifficultyAdapter,
 * which receives this activity for both of its arguments. The class extends AppCompatActivity
 * directly. The back key and the up arrow both exit with the right-slide animation.
 */
package com.lornemex.studentsms.View.QuestionAnswerSection.IQ;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.adapter.IqDifficultyAdapter;

/**
 * Lists the IQ test difficulty levels. A level opens IqCategoriesActivity.
 */
public class IqDifficultyActivity extends AppCompatActivity {

    RecyclerView iqDifficultyRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iq_difficulty);
        ButterKnife.bind(this);

        getSupportActionBar().setTitle("IQ Test");
        // Only the up arrow is enabled; onOptionsItemSelected handles its press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        iqDifficultyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        iqDifficultyRecyclerView.setAdapter(new IqDifficultyAdapter(this, this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow follows the back key's path and animation.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Right-slide exit after the activity finishes.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }
}
