/*
 * Links an IqQuestionsActivity to its Next button, question frame and Result button by looking
 * each one up by id. unbind clears all three fields again.
 */
package com.lornemex.studentsms.View.QuestionAnswerSection.IQ;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class IqQuestionsActivity_ViewBinding implements Unbinder {
  private IqQuestionsActivity target;

  public IqQuestionsActivity_ViewBinding(IqQuestionsActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public IqQuestionsActivity_ViewBinding(IqQuestionsActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view is of another type, rather
    // than leaving the field null.
    target.iqQuestionNextButton = Utils.findRequiredViewAsType(source, R.id.iq_questions_next_Button, "field 'iqQuestionNextButton'", Button.class);
    target.iqQuestionsFrameLayout = Utils.findRequiredViewAsType(source, R.id.iq_questions_FrameLayout, "field 'iqQuestionsFrameLayout'", FrameLayout.class);
    target.iqQuestionsResultButton = Utils.findRequiredViewAsType(source, R.id.iq_questions_result_Button, "field 'iqQuestionsResultButton'", Button.class);
  }

  @Override
  public void unbind() {
    IqQuestionsActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iqQuestionNextButton = null;
    target.iqQuestionsFrameLayout = null;
    target.iqQuestionsResultButton = null;
  }
}
