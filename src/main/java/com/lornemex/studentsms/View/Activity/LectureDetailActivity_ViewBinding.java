/*
 * Wires LectureDetailActivity's view fields to the views of its layout for ButterKnife. The
 * constructor finds each id under the source view, which defaults to the decor view, checks its
 * type and stores it in the matching field; unbind sets each of those fields back to null. Every
 * lookup is required, so a missing id or a wrong type throws with the quoted field name. The
 * binding keeps its target only until unbind, which cannot run twice.
 */
package com.lornemex.studentsms.View.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class LectureDetailActivity_ViewBinding implements Unbinder {
  private LectureDetailActivity target;

  @UiThread
  public LectureDetailActivity_ViewBinding(LectureDetailActivity target) {
    // Delegates with the window's decor view, so the target's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LectureDetailActivity_ViewBinding(LectureDetailActivity target, View source) {
    this.target = target;

    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.lectureTitleTextView = Utils.findRequiredViewAsType(source, R.id.lectureNote_title_textview, "field 'lectureTitleTextView'", TextView.class);
    target.lectureNoteDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.lectureNote_description_textview, "field 'lectureNoteDescriptionTextView'", TextView.class);
    target.attachedPdfTextView = Utils.findRequiredViewAsType(source, R.id.attached_pdf_TextView, "field 'attachedPdfTextView'", TextView.class);
    target.attachedImageTextView = Utils.findRequiredViewAsType(source, R.id.attached_image_TextView, "field 'attachedImageTextView'", TextView.class);
    target.attachedFilesTextView = Utils.findRequiredViewAsType(source, R.id.attached_files_TextView, "field 'attachedFilesTextView'", TextView.class);
    target.attachedFilesCardView = Utils.findRequiredViewAsType(source, R.id.attachedFiles_CardView, "field 'attachedFilesCardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LectureDetailActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.lectureTitleTextView = null;
    target.lectureNoteDescriptionTextView = null;
    target.attachedPdfTextView = null;
    target.attachedImageTextView = null;
    target.attachedFilesTextView = null;
    target.attachedFilesCardView = null;
  }
}
