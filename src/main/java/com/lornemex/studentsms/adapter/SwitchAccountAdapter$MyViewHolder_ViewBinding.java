/*
 * Connects the views of a SwitchAccountAdapter row holder to its fields. The constructor finds
 * each view in the source view by id and assigns it to the matching holder field. unbind clears
 * all of those fields and drops the holder, and it can run only once per binding.
 */
package com.lornemex.studentsms.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class SwitchAccountAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SwitchAccountAdapter.MyViewHolder target;

  @UiThread
  public SwitchAccountAdapter$MyViewHolder_ViewBinding(SwitchAccountAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class. The quoted text names the
    // field in the error raised if the view is missing.
    target.adapterSwitchAccountItemCardView = Utils.findRequiredViewAsType(source, R.id.adapter_switch_account_item_CardView, "field 'adapterSwitchAccountItemCardView'", CardView.class);
    target.switchAccountUsername = Utils.findRequiredViewAsType(source, R.id.switch_account_username, "field 'switchAccountUsername'", TextView.class);
    target.switchAccountUserImageImageView = Utils.findRequiredViewAsType(source, R.id.switch_account_userImage_ImageView, "field 'switchAccountUserImageImageView'", ImageView.class);
    target.switchAccountDeleteUserImageView = Utils.findRequiredViewAsType(source, R.id.switch_account_delete_user_ImageView, "field 'switchAccountDeleteUserImageView'", ImageView.class);
    target.activeUserIndicatorTextView = Utils.findRequiredViewAsType(source, R.id.active_user_TextView, "field 'activeUserIndicatorTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchAccountAdapter.MyViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterSwitchAccountItemCardView = null;
    target.switchAccountUsername = null;
    target.switchAccountUserImageImageView = null;
    target.switchAccountDeleteUserImageView = null;
    target.activeUserIndicatorTextView = null;
  }
}
