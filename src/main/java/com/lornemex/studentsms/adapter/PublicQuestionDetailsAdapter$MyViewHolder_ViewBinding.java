/*
 * Looks up the answer container, the two images and the answer text by id for
 * PublicQuestionDetailsAdapter.MyViewHolder, and releases them on unbind. The container is looked
 * up as a RelativeLayout, so the view with that id must be a RelativeLayout or a subclass, or the
 * constructor throws.
 */
package com.lornemex.studentsms.adapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class PublicQuestionDetailsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PublicQuestionDetailsAdapter.MyViewHolder target;

  public PublicQuestionDetailsAdapter$MyViewHolder_ViewBinding(
      PublicQuestionDetailsAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.publicQuestionDetailsAnswerCardView = Utils.findRequiredViewAsType(source, R.id.public_question_details_answer_CardView, "field 'publicQuestionDetailsAnswerCardView'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.publicQuestionDetailsAnswerTextView = Utils.findRequiredViewAsType(source, R.id.public_question_details_answer_TextView, "field 'publicQuestionDetailsAnswerTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicQuestionDetailsAdapter.MyViewHolder target = this.target;
    // A second unbind throws IllegalStateException, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicQuestionDetailsAnswerCardView = null;
    target.imageView = null;
    target.imageView2 = null;
    target.publicQuestionDetailsAnswerTextView = null;
  }
}
