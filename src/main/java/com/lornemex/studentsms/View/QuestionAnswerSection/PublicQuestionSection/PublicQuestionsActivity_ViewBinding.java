/*
 * Connects a PublicQuestionsActivity to its question list, floating button and empty-state text by
 * id. unbind clears all three fields once.
 */
package com.lornemex.studentsms.View.QuestionAnswerSection.PublicQuestionSection;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class PublicQuestionsActivity_ViewBinding implements Unbinder {
  private PublicQuestionsActivity target;

  public PublicQuestionsActivity_ViewBinding(PublicQuestionsActivity target) {
    // The decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PublicQuestionsActivity_ViewBinding(PublicQuestionsActivity target, View source) {
    this.target = target;

    target.publicQuestionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.public_questions_RecyclerView, "field 'publicQuestionsRecyclerView'", RecyclerView.class);
    // The activity's onClick matches this same id to decide whether to open the add-question
    // dialog.
    target.publicQuestionsFAB = Utils.findRequiredViewAsType(source, R.id.public_questions_FAB, "field 'publicQuestionsFAB'", FloatingActionButton.class);
    target.noPublicQuestionsTextView = Utils.findRequiredViewAsType(source, R.id.no_public_questions_TextView, "field 'noPublicQuestionsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PublicQuestionsActivity target = this.target;
    // Since the first unbind nulls target, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicQuestionsRecyclerView = null;
    target.publicQuestionsFAB = null;
    target.noPublicQuestionsTextView = null;
  }
}
