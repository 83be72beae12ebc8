/*
 * Binds LeaveActivity's list, empty-message and floating-button fields by finding each id in a
 * source view and checking its class, and nulls them in unbind. The one-argument constructor
 * searches the activity window's decor view. unbind can run only once; a repeat call throws
 * IllegalStateException.
 */
package com.lornemex.studentsms.View.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class LeaveActivity_ViewBinding implements Unbinder {
    private LeaveActivity target;

    @UiThread
    public LeaveActivity_ViewBinding(LeaveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LeaveActivity_ViewBinding(LeaveActivity target, View source) {
        this.target = target;

        // Fails the bind if the id is absent or the view is not a RecyclerView; the quoted name
        // identifies the field in that error.
        target.leaveRequestsRecyclerView = Utils.findRequiredViewAsType(source, R.id.leave_requests_recycler_view, "field 'leaveRequestsRecyclerView'", RecyclerView.class);
        target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_textview, "field 'emptyTextView'", TextView.class);
        target.addLeaveRequestFAB = Utils.findRequiredViewAsType(source, R.id.add_leave_request_FAB, "field 'addLeaveRequestFAB'", FloatingActionButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeaveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a second unbind is caught by the check above.
        this.target = null;

        target.leaveRequestsRecyclerView = null;
        target.emptyTextView = null;
        target.addLeaveRequestFAB = null;
    }
}
