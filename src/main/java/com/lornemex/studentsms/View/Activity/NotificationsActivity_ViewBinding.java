/*
 * Binds NotificationsActivity's refresh layout, recycler view, empty-state layout and progress
 * bar, and clears them on unbind, in ButterKnife's Unbinder form. The activity calls
 * ButterKnife.bind after setContentView so that these lookups find the views.
 */
package com.lornemex.studentsms.View.Activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class NotificationsActivity_ViewBinding implements Unbinder {
  private NotificationsActivity target;

  public NotificationsActivity_ViewBinding(NotificationsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required and throws IllegalStateException naming the field if the id is absent
   * or belongs to another view class.
   */
  public NotificationsActivity_ViewBinding(NotificationsActivity target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.notificationsRecyclerView = Utils.findRequiredViewAsType(source, com.lornemex.studentsms.R.id.notifications_RecyclerView, "field 'notificationsRecyclerView'", RecyclerView.class);
    target.noNewNotificationLinearLayout = Utils.findRequiredViewAsType(source, com.lornemex.studentsms.R.id.no_new_notification_LinearLayout, "field 'noNewNotificationLinearLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.lornemex.studentsms.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    NotificationsActivity target = this.target;
    // Clearing target first means a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.notificationsRecyclerView = null;
    target.noNewNotificationLinearLayout = null;
    target.progressBar = null;
  }
}
