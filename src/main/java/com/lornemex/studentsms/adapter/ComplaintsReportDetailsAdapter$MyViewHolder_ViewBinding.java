/*
 * Wires the views of a complaint reply row into its holder and later releases them. The
 * constructor looks up each view by id in the inflated row and assigns it to the holder's
 * package-private fields. unbind clears the same six fields, drops the holder, and may run only
 * once per binding.
 */
package com.lornemex.studentsms.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class ComplaintsReportDetailsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ComplaintsReportDetailsAdapter.MyViewHolder target;

  @UiThread
  public ComplaintsReportDetailsAdapter$MyViewHolder_ViewBinding(ComplaintsReportDetailsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row or the view has another
    // type; the quoted field name goes into that error message.
    target.detailUserTeacherImageView = Utils.findRequiredViewAsType(source, R.id.detail_user_teacher_ImageView, "field 'detailUserTeacherImageView'", ImageView.class);
    target.detailUserStudentImageView = Utils.findRequiredViewAsType(source, R.id.detail_user_student_ImageView, "field 'detailUserStudentImageView'", ImageView.class);
    target.detailComplaintMessageTextView = Utils.findRequiredViewAsType(source, R.id.detail_complaint_message_TextView, "field 'detailComplaintMessageTextView'", TextView.class);
    target.detailComplaintPostedByTextView = Utils.findRequiredViewAsType(source, R.id.detail_complaint_posted_by_TextView, "field 'detailComplaintPostedByTextView'", TextView.class);
    target.detailComplaintRelativeLayout = Utils.findRequiredViewAsType(source, R.id.detail_complaint_RelativeLayout, "field 'detailComplaintRelativeLayout'", RelativeLayout.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.status_TextView, "field 'statusTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintsReportDetailsAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, because there is nothing left to
    // clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding no longer holds the holder.
    this.target = null;

    target.detailUserTeacherImageView = null;
    target.detailUserStudentImageView = null;
    target.detailComplaintMessageTextView = null;
    target.detailComplaintPostedByTextView = null;
    target.detailComplaintRelativeLayout = null;
    target.statusTextView = null;
  }
}
