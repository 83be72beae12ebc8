/*
 * Connects an IqCategoriesActivity to two views from its layout. The constructor finds the
 * categories RecyclerView and the empty-state RelativeLayout by id and stores them in the
 * activity's fields. unbind later clears those fields.
 */
package com.lornemex.studentsms.View.QuestionAnswerSection.IQ;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class IqCategoriesActivity_ViewBinding implements Unbinder {
  private IqCategoriesActivity target;

  public IqCategoriesActivity_ViewBinding(IqCategoriesActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public IqCategoriesActivity_ViewBinding(IqCategoriesActivity target, View source) {
    this.target = target;

    target.iqCategoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.iq_categories_RecyclerView, "field 'iqCategoriesRecyclerView'", RecyclerView.class);
    target.noCategoriesAvailableRelativeLayout = Utils.findRequiredViewAsType(source, R.id.no_categories_available_RelativeLayout, "field 'noCategoriesAvailableRelativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    IqCategoriesActivity target = this.target;
    // Because target is nulled below, a second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iqCategoriesRecyclerView = null;
    target.noCategoriesAvailableRelativeLayout = null;
  }
}
