/*
 * Binds the four views of IqQuestionsFragment by resource id and later clears them. The
 * constructor assigns each required view straight into the fragment's package-visible fields, and
 * ButterKnife's required lookup fails if an id is missing or has the wrong type. unbind nulls the
 * same fields and can run only once.
 */
package com.lornemex.studentsms.View.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class IqQuestionsFragment_ViewBinding implements Unbinder {
  private IqQuestionsFragment target;

  @UiThread
  public IqQuestionsFragment_ViewBinding(IqQuestionsFragment target, View source) {
    // Kept so unbind knows which fragment's fields to clear.
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_TextView, "field 'timeTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_Button, "field 'nextButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IqQuestionsFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.timeTextView = null;
    target.progressBar = null;
    target.nextButton = null;
  }
}
