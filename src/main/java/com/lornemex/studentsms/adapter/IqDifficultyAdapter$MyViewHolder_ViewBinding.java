/*
 * Finds the difficulty row's rating bar, number text and card in a row view and assigns them to
 * the holder, then sets them back to null on unbind.
 */
package com.lornemex.studentsms.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class IqDifficultyAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private IqDifficultyAdapter.MyViewHolder target;

  public IqDifficultyAdapter$MyViewHolder_ViewBinding(IqDifficultyAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent or has another view type, so the row layout must hold
    // all three views.
    target.iqDifficultyRatingBar = Utils.findRequiredViewAsType(source, R.id.iq_difficulty_RatingBar, "field 'iqDifficultyRatingBar'", RatingBar.class);
    target.iqDifficultyTextView = Utils.findRequiredViewAsType(source, R.id.iq_difficulty_TextView, "field 'iqDifficultyTextView'", TextView.class);
    target.iqDifficultyCardView = Utils.findRequiredViewAsType(source, R.id.iq_difficulty_CardView, "field 'iqDifficultyCardView'", CardView.class);
  }

  @Override
  public void unbind() {
    IqDifficultyAdapter.MyViewHolder target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iqDifficultyRatingBar = null;
    target.iqDifficultyTextView = null;
    target.iqDifficultyCardView = null;
  }
}
