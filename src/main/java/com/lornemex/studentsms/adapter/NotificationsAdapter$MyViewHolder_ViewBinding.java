/*
 * Connects the four view fields of NotificationsAdapter.MyViewHolder to views found by id in the
 * item layout, and clears them again on unbind. The constructor does every lookup at once, and
 * unbind may run only once for each binding.
 */
package com.lornemex.studentsms.adapter;

import android.support.annotation.CallSuper;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class NotificationsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NotificationsAdapter.MyViewHolder target;

  public NotificationsAdapter$MyViewHolder_ViewBinding(NotificationsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from
    // source or the view is not of the given class. A layout mismatch therefore shows up here
    // rather than as a null later.
    target.notificationTitleTextView = Utils.findRequiredViewAsType(source, R.id.notification_title_TextView, "field 'notificationTitleTextView'", TextView.class);
    target.notificationBodyTextView = Utils.findRequiredViewAsType(source, R.id.notification_body_TextView, "field 'notificationBodyTextView'", TextView.class);
    target.notificationTypeImageView = Utils.findRequiredViewAsType(source, R.id.notification_type_ImageView, "field 'notificationTypeImageView'", ImageView.class);
    target.individualNotificationItemCardView = Utils.findRequiredViewAsType(source, R.id.individual_notification_item_CardView, "field 'individualNotificationItemCardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsAdapter.MyViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationTitleTextView = null;
    target.notificationBodyTextView = null;
    target.notificationTypeImageView = null;
    target.individualNotificationItemCardView = null;
  }
}
