/*
 * Binds EventDetailActivity's six view fields by finding each id in a source view and checking its
 * class, and clears them again in unbind. The one-argument constructor uses the activity window's
 * decor view as the source. unbind works once; the target reference is cleared first, so a second
 * call throws IllegalStateException.
 */
package com.lornemex.studentsms.View.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class EventDetailActivity_ViewBinding implements Unbinder {
    private EventDetailActivity target;

    @UiThread
    public EventDetailActivity_ViewBinding(EventDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EventDetailActivity_ViewBinding(EventDetailActivity target, View source) {
        this.target = target;

        // A missing id or a view of another class makes this lookup fail. The quoted field name
        // identifies which binding failed.
        target.titleDescriptionCardview = Utils.findRequiredViewAsType(source, R.id.title_description_cardview, "field 'titleDescriptionCardview'", CardView.class);
        target.eventTitleTextView = Utils.findRequiredViewAsType(source, R.id.event_title_textview, "field 'eventTitleTextView'", TextView.class);
        target.eventDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.event_description_textview, "field 'eventDescriptionTextView'", TextView.class);
        target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_textview, "field 'emptyTextView'", TextView.class);
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_TextView, "field 'dateTextView'", TextView.class);
        target.publishedonTextView = Utils.findRequiredViewAsType(source, R.id.published_on_TextView, "field 'publishedonTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EventDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind call fails the null check above
        // instead of running twice.
        this.target = null;

        target.titleDescriptionCardview = null;
        target.eventTitleTextView = null;
        target.eventDescriptionTextView = null;
        target.emptyTextView = null;
        target.dateTextView = null;
        target.publishedonTextView = null;
    }
}
