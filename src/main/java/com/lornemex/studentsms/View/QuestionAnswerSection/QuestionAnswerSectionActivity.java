/*
 * Hub screen with three cards that open the question quiz, the IQ difficulty list and the public
 * questions list. The activity itself is the click listener for all three cards. onClick chooses
 * the target by view id and starts it with the left-slide animation pair, while leaving this
 * screen uses the right-slide pair.
 */
package com.lornemex.studentsms.View.QuestionAnswerSection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.View.Activity.QuestionActivity;
import com.lornemex.studentsms.View.QuestionAnswerSection.IQ.IqDifficultyActivity;
import com.lornemex.studentsms.View.QuestionAnswerSection.PublicQuestionSection.PublicQuestionsActivity;

/**
 * Three cards: the question and answer quiz, the IQ test and the public questions.
 */
public class QuestionAnswerSectionActivity extends AppCompatActivity implements View.OnClickListener {

    CardView cardView1;
    CardView cardView2;
    CardView cardView3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_answer_section);
        ButterKnife.bind(this);

        getSupportActionBar().setTitle("Questions");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // One shared listener serves all three cards, and onClick tells them apart by id.
        cardView1.setOnClickListener(this);
        cardView2.setOnClickListener(this);
        cardView3.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Matches the ids card_view_1 to card_view_3; a view with any other id starts nothing.
        switch (view.getId()) {
            case R.id.card_view_1:
                startActivity(new Intent(this, QuestionActivity.class));
                break;
            case R.id.card_view_2:
                startActivity(new Intent(this, IqDifficultyActivity.class));
                break;
            case R.id.card_view_3:
                startActivity(new Intent(this, PublicQuestionsActivity.class));
                break;
        }
        // Runs after every click, right after startActivity, so the incoming screen enters with
        // the left-slide pair.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow goes through onBackPressed for the right-slide exit.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }
}
