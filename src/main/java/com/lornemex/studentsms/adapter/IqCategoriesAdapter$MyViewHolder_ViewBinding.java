/*
 * Looks up the category card in a row view and assigns it to the holder's field, then sets that
 * field back to null on unbind.
 */
package com.lornemex.studentsms.adapter;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class IqCategoriesAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private IqCategoriesAdapter.MyViewHolder target;

  public IqCategoriesAdapter$MyViewHolder_ViewBinding(IqCategoriesAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or names another view type, and puts the
    // quoted field name in the message.
    target.iqCategoriesCardView = Utils.findRequiredViewAsType(source, R.id.iq_categories_CardView, "field 'iqCategoriesCardView'", CardView.class);
  }

  @Override
  public void unbind() {
    IqCategoriesAdapter.MyViewHolder target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iqCategoriesCardView = null;
  }
}
