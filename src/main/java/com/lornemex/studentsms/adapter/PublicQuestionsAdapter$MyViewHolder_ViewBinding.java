/*
 * Connects the question title text and its card for PublicQuestionsAdapter.MyViewHolder by id. It
 * throws at once if either view is missing or of the wrong type, and sets both fields back to null
 * on unbind.
 */
package com.lornemex.studentsms.adapter;

import android.support.annotation.CallSuper;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class PublicQuestionsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PublicQuestionsAdapter.MyViewHolder target;

  public PublicQuestionsAdapter$MyViewHolder_ViewBinding(
      PublicQuestionsAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.publicQuestionTitle = Utils.findRequiredViewAsType(source, R.id.public_question_title, "field 'publicQuestionTitle'", TextView.class);
    target.publicQuestionCardView = Utils.findRequiredViewAsType(source, R.id.public_question_CardView, "field 'publicQuestionCardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicQuestionsAdapter.MyViewHolder target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicQuestionTitle = null;
    target.publicQuestionCardView = null;
  }
}
