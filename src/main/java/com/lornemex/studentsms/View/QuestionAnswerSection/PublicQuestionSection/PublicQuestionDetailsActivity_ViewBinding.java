/*
 * Binds a PublicQuestionDetailsActivity's thread list, message box and three action icons (file,
 * mic, send) to layout views found by id. unbind clears the same five fields. The detail screen's
 * text watcher and scroll listener rely on these fields being filled first.
 */
package com.lornemex.studentsms.View.QuestionAnswerSection.PublicQuestionSection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class PublicQuestionDetailsActivity_ViewBinding implements Unbinder {
  private PublicQuestionDetailsActivity target;

  public PublicQuestionDetailsActivity_ViewBinding(PublicQuestionDetailsActivity target) {
    // Uses the decor view as the search root, so it works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PublicQuestionDetailsActivity_ViewBinding(PublicQuestionDetailsActivity target,
      View source) {
    this.target = target;

    // A missing or wrongly typed view throws here, naming the field in the message.
    target.publicQuestionDetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.public_question_details_RecyclerView, "field 'publicQuestionDetailsRecyclerView'", RecyclerView.class);
    target.publicQuestionMessageEditText = Utils.findRequiredViewAsType(source, R.id.public_question_message_EditText, "field 'publicQuestionMessageEditText'", EditText.class);
    target.fileImageView = Utils.findRequiredViewAsType(source, R.id.file_ImageView, "field 'fileImageView'", ImageView.class);
    target.micImageView = Utils.findRequiredViewAsType(source, R.id.mic_ImageView, "field 'micImageView'", ImageView.class);
    target.sendImageView = Utils.findRequiredViewAsType(source, R.id.send_ImageView, "field 'sendImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    PublicQuestionDetailsActivity target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicQuestionDetailsRecyclerView = null;
    target.publicQuestionMessageEditText = null;
    target.fileImageView = null;
    target.micImageView = null;
    target.sendImageView = null;
  }
}
