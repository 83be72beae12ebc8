/*
 * Attaches an IqDifficultyActivity's RecyclerView field to the view with the matching id, and
 * detaches it again in unbind.
 */
package com.lornemex.studentsms.View.QuestionAnswerSection.IQ;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class IqDifficultyActivity_ViewBinding implements Unbinder {
  private IqDifficultyActivity target;

  public IqDifficultyActivity_ViewBinding(IqDifficultyActivity target) {
    // The search starts at the decor view, so this must run after the layout is inflated.
    this(target, target.getWindow().getDecorView());
  }

  public IqDifficultyActivity_ViewBinding(IqDifficultyActivity target, View source) {
    this.target = target;

    target.iqDifficultyRecyclerView = Utils.findRequiredViewAsType(source, R.id.iq_difficulty_recyclerview, "field 'iqDifficultyRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IqDifficultyActivity target = this.target;
    // A repeated unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iqDifficultyRecyclerView = null;
  }
}
