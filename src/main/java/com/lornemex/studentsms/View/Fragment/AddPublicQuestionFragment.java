package com.lornemex.studentsms.View.Fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornemex.studentsms.R;

/**
 * Dialog with a field for a new public question. Public questions are offline, so the button
 * only closes the dialog.
 */
public class AddPublicQuestionFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_public_question, container, false);
        getDialog().setTitle("Add Question");
        view.findViewById(R.id.add_public_question_Button).setOnClickListener(v -> dismiss());
        return view;
    }
}
