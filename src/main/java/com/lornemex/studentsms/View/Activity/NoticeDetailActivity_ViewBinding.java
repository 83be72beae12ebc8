/*
 * Binds NoticeDetailActivity's card, title, description, empty, date and published-on views from
 * its layout and clears them on unbind, in ButterKnife's Unbinder form. Construction needs
 * setContentView to have run first, and unbind may run only once.
 */
package com.lornemex.studentsms.View.Activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  private NoticeDetailActivity target;

  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a wrong view class throws IllegalStateException
   * naming the field. The detail layout must therefore keep all six ids.
   */
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
    this.target = target;

    target.noticeTitleDescriptionCardView = Utils.findRequiredViewAsType(source, R.id.title_description_cardview, "field 'noticeTitleDescriptionCardView'", CardView.class);
    target.noticeTitleTextView = Utils.findRequiredViewAsType(source, R.id.notice_title_textview, "field 'noticeTitleTextView'", TextView.class);
    target.noticeDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.notice_description_textview, "field 'noticeDescriptionTextView'", TextView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_textview, "field 'emptyTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_TextView, "field 'dateTextView'", TextView.class);
    target.publishedOnTextView = Utils.findRequiredViewAsType(source, R.id.published_on_TextView, "field 'publishedOnTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeDetailActivity target = this.target;
    // Nulling target first makes a repeated unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeTitleDescriptionCardView = null;
    target.noticeTitleTextView = null;
    target.noticeDescriptionTextView = null;
    target.emptyTextView = null;
    target.dateTextView = null;
    target.publishedOnTextView = null;
  }
}
