/*
 * Binds LeaveRequestActivity's annotated fields to their views for ButterKnife. The constructor
 * looks up each id under the given root view, which defaults to the window's decor view, and
 * stores the view in the matching field of the target; unbind clears every field again.
 * findRequiredViewAsType throws when an id is absent or has the wrong type, and names the quoted
 * field in the message. The binding keeps its target only until unbind.
 */
package com.lornemex.studentsms.View.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class LeaveRequestActivity_ViewBinding implements Unbinder {
  private LeaveRequestActivity target;

  @UiThread
  public LeaveRequestActivity_ViewBinding(LeaveRequestActivity target) {
    // The decor view is the root of the whole window, so every id in the layout can be found once
    // setContentView has run, as it does in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveRequestActivity_ViewBinding(LeaveRequestActivity target, View source) {
    this.target = target;

    target.startDateTextInputLayout = Utils.findRequiredViewAsType(source, R.id.start_date_TextInputLayout, "field 'startDateTextInputLayout'", TextInputLayout.class);
    target.endDateTextInputLayout = Utils.findRequiredViewAsType(source, R.id.end_date_TextInputLayout, "field 'endDateTextInputLayout'", TextInputLayout.class);
    target.noOfDaysTextInputLayout = Utils.findRequiredViewAsType(source, R.id.no_of_days_TextInputLayout, "field 'noOfDaysTextInputLayout'", TextInputLayout.class);
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'edTitle'", EditText.class);
    target.edDescription = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'edDescription'", EditText.class);
    target.edDays = Utils.findRequiredViewAsType(source, R.id.txtDays, "field 'edDays'", EditText.class);
    target.edStartDate = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'edStartDate'", EditText.class);
    target.edEndDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'edEndDate'", EditText.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submitButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveRequestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind throw instead of clearing
    // twice.
    this.target = null;

    target.startDateTextInputLayout = null;
    target.endDateTextInputLayout = null;
    target.noOfDaysTextInputLayout = null;
    target.edTitle = null;
    target.edDescription = null;
    target.edDays = null;
    target.edStartDate = null;
    target.edEndDate = null;
    target.submitButton = null;
  }
}
