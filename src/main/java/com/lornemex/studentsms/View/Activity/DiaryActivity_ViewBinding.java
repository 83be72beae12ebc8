/*
 * Binds DiaryActivity's noDiaryTextView: the constructors find the view by id in the window's
 * decor view or a given root and fail if it is missing or not a TextView. unbind clears the field,
 * and a second call throws.
 */
package com.lornemex.studentsms.View.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class DiaryActivity_ViewBinding implements Unbinder {
    private DiaryActivity target;

    public DiaryActivity_ViewBinding(DiaryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DiaryActivity_ViewBinding(DiaryActivity target, View source) {
        this.target = target;

        target.noDiaryTextView = Utils.findRequiredViewAsType(source, R.id.no_diary_TextView, "field 'noDiaryTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        DiaryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noDiaryTextView = null;
    }
}
