/*
 * Binds the eleven views of SwitchAccountDialogFragment by resource id and clears them again on
 * request. The constructor writes each view straight into the fragment's package-visible fields:
 * the account list, the four buttons, the two layouts that swap between the account list and the
 * add-account form, and the username and password fields with their error wrappers. ButterKnife's
 * required lookup fails at bind time if an id is missing from the layout or has a different view
 * type. unbind nulls every one of those fields and refuses a second call.
 */
package com.lornemex.studentsms.View.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class SwitchAccountDialogFragment_ViewBinding implements Unbinder {
  private SwitchAccountDialogFragment target;

  @UiThread
  public SwitchAccountDialogFragment_ViewBinding(SwitchAccountDialogFragment target,
      View source) {
    // Stored so unbind can find the fragment whose fields it must clear.
    this.target = target;

    // Each description string names the field, and it appears in the lookup's error if the view
    // cannot be found or cast.
    target.accountsRecyclerView = Utils.findRequiredViewAsType(source, R.id.accounts_RecyclerView, "field 'accountsRecyclerView'", RecyclerView.class);
    target.addAccountButton = Utils.findRequiredViewAsType(source, R.id.add_account_button, "field 'addAccountButton'", Button.class);
    target.signInAnotherUserButton = Utils.findRequiredViewAsType(source, R.id.sign_in_another_user_button, "field 'signInAnotherUserButton'", Button.class);
    target.signInAnotherUserCancelButton = Utils.findRequiredViewAsType(source, R.id.sign_in_another_user_cancel_button, "field 'signInAnotherUserCancelButton'", Button.class);
    target.btnSignInQr = Utils.findRequiredViewAsType(source, R.id.btnSignInQr, "field 'btnSignInQr'", Button.class);
    target.switchAccountRelativeLayout = Utils.findRequiredViewAsType(source, R.id.switch_account_RelativeLayout, "field 'switchAccountRelativeLayout'", RelativeLayout.class);
    target.switchAccountLinearLayout = Utils.findRequiredViewAsType(source, R.id.switch_account_LinearLayout, "field 'switchAccountLinearLayout'", LinearLayout.class);
    target.addAccountUsernameEditText = Utils.findRequiredViewAsType(source, R.id.add_account_username_EditText, "field 'addAccountUsernameEditText'", EditText.class);
    target.addAccountPasswordEditText = Utils.findRequiredViewAsType(source, R.id.add_account_password_EditText, "field 'addAccountPasswordEditText'", EditText.class);
    target.addAccountUsernameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.add_account_username_TextInputLayout, "field 'addAccountUsernameTextInputLayout'", TextInputLayout.class);
    target.addAccountPasswordTextInputLayout = Utils.findRequiredViewAsType(source, R.id.add_account_password_TextInputLayout, "field 'addAccountPasswordTextInputLayout'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchAccountDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of clearing the fields twice.
    this.target = null;

    // After this the fragment's view fields are null, so click handlers or results that run later
    // would find no views.
    target.accountsRecyclerView = null;
    target.addAccountButton = null;
    target.signInAnotherUserButton = null;
    target.signInAnotherUserCancelButton = null;
    target.btnSignInQr = null;
    target.switchAccountRelativeLayout = null;
    target.switchAccountLinearLayout = null;
    target.addAccountUsernameEditText = null;
    target.addAccountPasswordEditText = null;
    target.addAccountUsernameTextInputLayout = null;
    target.addAccountPasswordTextInputLayout = null;
  }
}
