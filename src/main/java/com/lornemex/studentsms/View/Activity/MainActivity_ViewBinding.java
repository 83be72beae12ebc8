/*
 * Wires the views of MainActivity's layout into its fields and clears them again, in the form
 * ButterKnife's Unbinder uses. A constructor looks up each view by resource id under a root view
 * and casts it to the field's type. unbind later sets every one of those fields to null and drops
 * the held activity. The activity's content must already be set when this is constructed, because
 * the lookups need the views to be in the hierarchy.
 */
package com.lornemex.studentsms.View.Activity;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a second unbind
   * is detected.
   */
  private MainActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's whole window
   * can be found.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: ButterKnife's findRequiredViewAsType throws an IllegalStateException
   * naming the field when the id is missing under source or the view is not of the given class. A
   * layout change that drops one of these ids therefore fails here, at bind time.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.eventCardView = Utils.findRequiredViewAsType(source, R.id.eventCardView, "field 'eventCardView'", CardView.class);
    target.newsCardView = Utils.findRequiredViewAsType(source, R.id.newsCardView, "field 'newsCardView'", CardView.class);
    target.lectureCardView = Utils.findRequiredViewAsType(source, R.id.lectureCardView, "field 'lectureCardView'", CardView.class);
    // The field and id names differ here. The lookup goes by R.id.assignmentsCardView, which must
    // stay in the layout under that spelling.
    target.assignmentCardView = Utils.findRequiredViewAsType(source, R.id.assignmentsCardView, "field 'assignmentCardView'", CardView.class);
    target.noticeCardView = Utils.findRequiredViewAsType(source, R.id.noticeCardView, "field 'noticeCardView'", CardView.class);
    target.galleryCardView = Utils.findRequiredViewAsType(source, R.id.galleryCardView, "field 'galleryCardView'", CardView.class);
    target.attendanceCardView = Utils.findRequiredViewAsType(source, R.id.attendanceCardView, "field 'attendanceCardView'", CardView.class);
    target.diaryCardView = Utils.findRequiredViewAsType(source, R.id.diaryCardView, "field 'diaryCardView'", CardView.class);
    target.routineCardView = Utils.findRequiredViewAsType(source, R.id.routineCardView, "field 'routineCardView'", CardView.class);
    target.billingCardView = Utils.findRequiredViewAsType(source, R.id.billingCardView, "field 'billingCardView'", CardView.class);
    target.complaintsCardView = Utils.findRequiredViewAsType(source, R.id.complaintsCardView, "field 'complaintsCardView'", CardView.class);
    target.calendarCardView = Utils.findRequiredViewAsType(source, R.id.calendarCardView, "field 'calendarCardView'", CardView.class);
    target.examinationCardView = Utils.findRequiredViewAsType(source, R.id.examinationCardView, "field 'examinationCardView'", CardView.class);
    target.examRoutine = Utils.findRequiredViewAsType(source, R.id.examRoutine, "field 'examRoutine'", CardView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
  }

  @Override
  public void unbind() {
    // Clearing target before nulling the fields means a second call finds null and throws instead
    // of running twice.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventCardView = null;
    target.newsCardView = null;
    target.lectureCardView = null;
    target.assignmentCardView = null;
    target.noticeCardView = null;
    target.galleryCardView = null;
    target.attendanceCardView = null;
    target.diaryCardView = null;
    target.routineCardView = null;
    target.billingCardView = null;
    target.complaintsCardView = null;
    target.calendarCardView = null;
    target.examinationCardView = null;
    target.examRoutine = null;
    target.coordinatorLayout = null;
    target.drawer = null;
    target.navigationView = null;
  }
}
