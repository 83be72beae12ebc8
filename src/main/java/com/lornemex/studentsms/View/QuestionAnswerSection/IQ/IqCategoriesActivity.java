/*
 * Lists the IQ test categories in a single vertical RecyclerView filled by IqCategoriesAdapter,
 * which takes this activity as its only argument. The class extends AppCompatActivity directly
 * rather than BaseActivity. It still leaves with the right-slide animation on both the back key
 * and the up arrow.
 */
package com.lornemex.studentsms.View.QuestionAnswerSection.IQ;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.adapter.IqCategoriesAdapter;

/**
 * Lists the IQ test categories. A category opens IqQuestionsActivity.
 */
public class IqCategoriesActivity extends AppCompatActivity {

    RecyclerView iqCategoriesRecyclerView;
    RelativeLayout noCategoriesAvailableRelativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iq_categories);
        ButterKnife.bind(this);

        getSupportActionBar().setTitle("Categories");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A LinearLayoutManager lays the categories out as one vertical list.
        iqCategoriesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        iqCategoriesRecyclerView.setAdapter(new IqCategoriesAdapter(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow shares the back key's path and exit animation.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super.onBackPressed so the closing screen slides out with the right-slide
        // pair.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }
}
