/*
 * Fills a QuestionAnswerSectionActivity's three CardView fields from views found by id. unbind
 * clears those fields, and it may be called only once.
 */
package com.lornemex.studentsms.View.QuestionAnswerSection;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class QuestionAnswerSectionActivity_ViewBinding implements Unbinder {
  private QuestionAnswerSectionActivity target;

  public QuestionAnswerSectionActivity_ViewBinding(QuestionAnswerSectionActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionAnswerSectionActivity_ViewBinding(QuestionAnswerSectionActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent or not a CardView, so an error surfaces at bind time.
    target.cardView1 = Utils.findRequiredViewAsType(source, R.id.card_view_1, "field 'cardView1'", CardView.class);
    target.cardView2 = Utils.findRequiredViewAsType(source, R.id.card_view_2, "field 'cardView2'", CardView.class);
    target.cardView3 = Utils.findRequiredViewAsType(source, R.id.card_view_3, "field 'cardView3'", CardView.class);
  }

  @Override
  public void unbind() {
    QuestionAnswerSectionActivity target = this.target;
    // A repeated unbind throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView1 = null;
    target.cardView2 = null;
    target.cardView3 = null;
  }
}
