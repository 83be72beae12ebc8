/*
 * Attaches LoginActivity's seven annotated views for ButterKnife. The constructor resolves each id
 * under the source view and assigns it to the matching field, and unbind nulls each of those
 * fields. Required lookups throw, naming the quoted field, when an id is missing or has an
 * unexpected type.
 */
package com.lornemex.studentsms.View.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view, so it only works after setContentView; LoginActivity binds only on its
    // not-logged-in path, where the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.nameTI = Utils.findRequiredViewAsType(source, R.id.name_text_input, "field 'nameTI'", TextInputLayout.class);
    target.passwordTI = Utils.findRequiredViewAsType(source, R.id.password_text_input, "field 'passwordTI'", TextInputLayout.class);
    target.codeTI = Utils.findRequiredViewAsType(source, R.id.code_text_input, "field 'codeTI'", TextInputLayout.class);
    target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.btnSignIn, "field 'btnSignIn'", Button.class);
    // btnRecover is looked up as a TextView, matching its declared field type, though it is used
    // as a button.
    target.btnRecover = Utils.findRequiredViewAsType(source, R.id.btnRecover, "field 'btnRecover'", TextView.class);
    target.btnSignInQr = Utils.findRequiredViewAsType(source, R.id.btnSignInQr, "field 'btnSignInQr'", Button.class);
    target.loginCheck = Utils.findRequiredViewAsType(source, R.id.checkBoxLogin, "field 'loginCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTI = null;
    target.passwordTI = null;
    target.codeTI = null;
    target.btnSignIn = null;
    target.btnRecover = null;
    target.btnSignInQr = null;
    target.loginCheck = null;
  }
}
