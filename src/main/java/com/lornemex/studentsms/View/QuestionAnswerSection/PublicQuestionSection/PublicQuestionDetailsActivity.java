/*
 * Shows a public question's thread as a vertical list with a message box below it. After binding,
 * onCreate installs two listeners. One scrolls the list to its last item whenever the list gets
 * shorter. The other swaps the file and mic icons for a send icon while the box holds text.
 */
package com.lornemex.studentsms.View.QuestionAnswerSection.PublicQuestionSection;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.adapter.PublicQuestionDetailsAdapter;

public class PublicQuestionDetailsActivity extends AppCompatActivity {

    RecyclerView publicQuestionDetailsRecyclerView;
    EditText publicQuestionMessageEditText;
    ImageView fileImageView;
    ImageView micImageView;
    ImageView sendImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_question_details);
        ButterKnife.bind(this);

        publicQuestionDetailsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets only this context, so the list's items come from the adapter itself.
        publicQuestionDetailsRecyclerView.setAdapter(new PublicQuestionDetailsAdapter(this));

        // Both helpers only register listeners; nothing scrolls or changes visibility until layout
        // or text events arrive.
        scrollRecyclerViewToBottom();
        toggleVisibilityOfSendView();
    }

    /**
     * Uses a layout-change listener instead of scrolling once, so the list returns to its last
     * item each time its height shrinks.
     */
    private void scrollRecyclerViewToBottom() {
        publicQuestionDetailsRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                // A smaller bottom than before means the list lost height, for example when the
                // soft keyboard opens; growth is ignored.
                if (bottom < oldBottom) {
                    // The 100 ms delay lets the new layout settle first; the target is
                    // getItemCount() - 1, e.g. 9 for ten items.
                    publicQuestionDetailsRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            publicQuestionDetailsRecyclerView.smoothScrollToPosition(
                                    publicQuestionDetailsRecyclerView.getAdapter().getItemCount() - 1);
                        }
                    }, 100);
                }
            }
        });
    }

    private void toggleVisibilityOfSendView() {
        publicQuestionMessageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text, even one space, shows only the send icon; clearing the box
                // brings back the file and mic icons.
                if (editable != null && editable.length() > 0) {
                    fileImageView.setVisibility(View.GONE);
                    micImageView.setVisibility(View.GONE);
                    sendImageView.setVisibility(View.VISIBLE);
                } else {
                    fileImageView.setVisibility(View.VISIBLE);
                    micImageView.setVisibility(View.VISIBLE);
                    sendImageView.setVisibility(View.GONE);
                }
            }
        });
    }
}
