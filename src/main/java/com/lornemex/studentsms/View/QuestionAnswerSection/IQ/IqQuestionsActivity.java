/*
 * Runs a five-question IQ screen. It shows one IqQuestionsFragment at a time in the frame layout
 * and passes the question index to it as a string argument. Each Next click moves the shared
 * counter i forward, and at 5 the Next button gives way to the Result button and the fragment is
 * removed. The fragment reports back through onArticleSelected, which adds the reported names to
 * list.
 */
package com.lornemex.studentsms.View.QuestionAnswerSection.IQ;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.View.Fragment.IqQuestionsFragment;

import java.util.ArrayList;
import java.util.List;

public class IqQuestionsActivity extends AppCompatActivity implements IqQuestionsFragment.HeadlineListener {

    /**
     * Index of the question on screen; it starts at 0 and is raised before each check, so clicks
     * that bring it to 1 through 4 show a new question and the click that brings it to 5 ends the
     * test.
     */
    int i=0;
    /**
     * Holds one entry per onArticleSelected call, in arrival order; duplicates are kept.
     */
    List list=new ArrayList();
    FrameLayout iqQuestionsFrameLayout;
    Button iqQuestionNextButton;
    Button iqQuestionsResultButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iq_questions);
        // Must follow setContentView so the button and frame fields are filled before the
        // listeners below use them.
        ButterKnife.bind(this);

        getSupportActionBar().setTitle("IQ Test");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Create the first question fragment
        IqQuestionsFragment iqQuestionsFragment = new IqQuestionsFragment();
        // Pass the current question index to the fragment
        Bundle b = new Bundle();
        // The fragment reads its index as text under the key "string"; the first one gets "0".
        b.putString("string", String.valueOf(i));
        iqQuestionsFragment.setArguments(b);
        // Show the fragment in the questions FrameLayout
        getSupportFragmentManager().beginTransaction().replace(R.id.iq_questions_FrameLayout,iqQuestionsFragment).commit();

        iqQuestionNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IqQuestionsFragment iqQuestionsFragment = new IqQuestionsFragment();
                // Example: after four clicks i is 4 and question "4" shows; the fifth click makes
                // i 5 and takes the else branch.
                i++;
                if(i<5){
                    System.out.println("value of i"+i);
                    Bundle b = new Bundle();
                    b.putString("string", String.valueOf(i));
                    iqQuestionsFragment.setArguments(b);
                    getSupportFragmentManager().beginTransaction().replace(R.id.iq_questions_FrameLayout,iqQuestionsFragment).commit();
                }else {
                    iqQuestionNextButton.setVisibility(View.GONE);
                    iqQuestionsResultButton.setVisibility(View.VISIBLE);
                    // Removing the current fragment leaves the frame empty once the test ends.
                    Fragment f=getSupportFragmentManager().findFragmentById(R.id.iq_questions_FrameLayout);
                    getSupportFragmentManager().beginTransaction().remove(f).commit();
                    FragmentManager manager = getSupportFragmentManager();
                    int backStackEntryCount = manager.getBackStackEntryCount();
                    // The loop's own i shadows the field, so the question counter stays at 5; one
                    // pop is queued per back stack entry, and no transaction here adds any.
                    for (int i = 0; i < backStackEntryCount; i++) {
                        manager.popBackStack();
                    }
                }
            }
        });

        iqQuestionsResultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only logs how many names were collected.
                System.out.println("size of list"+list.size());
            }
        });
    }

    @Override
    public void onArticleSelected(String name) {
        list.add(name);
        System.out.println("size of list"+list.size());
        Toast.makeText(this,"Data from "+name,Toast.LENGTH_SHORT).show();
        // A name equal to "4", the last index, changes the Next button's label.
        if (name.equalsIgnoreCase(String.valueOf(4))){
            iqQuestionNextButton.setText("Finis do");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            // The Up arrow goes through onBackPressed so it gets the same slide animation as the
            // Back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the right-slide animation applies to the closing
        // transition.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }
}
