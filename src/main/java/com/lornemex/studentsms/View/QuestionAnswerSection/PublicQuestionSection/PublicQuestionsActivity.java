/*
 * Lists public questions in a RecyclerView and lets the floating button open
 * AddPublicQuestionFragment as a dialog. The activity is its own click listener, and onClick
 * checks the view id so that only the FAB opens the dialog.
 */
package com.lornemex.studentsms.View.QuestionAnswerSection.PublicQuestionSection;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.View.Fragment.AddPublicQuestionFragment;
import com.lornemex.studentsms.adapter.PublicQuestionsAdapter;

public class PublicQuestionsActivity extends AppCompatActivity implements View.OnClickListener{

    RecyclerView publicQuestionsRecyclerView;
    FloatingActionButton publicQuestionsFAB;
    TextView noPublicQuestionsTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_questions);
        ButterKnife.bind(this);

        publicQuestionsFAB.setOnClickListener(this);

        // The empty-state text is hidden at start whatever the adapter holds.
        noPublicQuestionsTextView.setVisibility(View.GONE);

        publicQuestionsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        publicQuestionsRecyclerView.setAdapter(new PublicQuestionsAdapter(this));
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view are ignored.
        if (view.getId() == R.id.public_questions_FAB)
            showDialogToAddPublicQuestion();
    }

    private void showDialogToAddPublicQuestion() {
        // Uses the framework fragment manager from android.app, matching the android.app.Fragment
        // import, not the support one.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("addPublicQuestionsFragment");
        // Removes a dialog already shown under the same tag within this transaction, so repeated
        // taps don't stack two dialogs.
        if (prev != null) {
            fragmentTransaction.remove(prev);
        }
        // Putting the transaction on the back stack lets Back dismiss the dialog by reversing it.
        fragmentTransaction.addToBackStack(null);
        AddPublicQuestionFragment dialogFragment = new AddPublicQuestionFragment();
        dialogFragment.show(fragmentTransaction,"addPublicQuestionsFragment");
    }
}
