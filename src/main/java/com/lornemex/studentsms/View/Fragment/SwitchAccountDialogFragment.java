/*
 * Lets the user switch between saved accounts or add a new one, from a dialog that logs in through
 * the shared Login helper. onCreate loads every stored User from DatabaseHelper and builds the
 * ProgressDialog that Login shows. onViewCreated binds the views and feeds the list to
 * SwitchAccountAdapter, with this fragment as the item-click listener. A login can start from
 * three places: tapping a saved account, the username/password form after checkValidity, or a QR
 * scan whose result comes back through onActivityResult. deleteUser keeps the database, userList
 * and the adapter in step.
 */
package com.lornemex.studentsms.View.Fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornemex.studentsms.Interfaces.RecyclerViewItemClickListener;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.View.Activity.QrScannerActivity;
import com.lornemex.studentsms.adapter.SwitchAccountAdapter;
import com.lornemex.studentsms.model.sqlite.DatabaseHelper;
import com.lornemex.studentsms.model.sqlite.User;
import com.lornemex.studentsms.utilities.Login;

import java.util.List;

public class SwitchAccountDialogFragment extends DialogFragment implements View.OnClickListener, RecyclerViewItemClickListener {

    @BindView(R.id.accounts_RecyclerView)
    RecyclerView accountsRecyclerView;
    @BindView(R.id.add_account_button)
    Button addAccountButton;
    @BindView(R.id.sign_in_another_user_button)
    Button signInAnotherUserButton;
    @BindView(R.id.sign_in_another_user_cancel_button)
    Button signInAnotherUserCancelButton;
    @BindView(R.id.btnSignInQr)
    Button btnSignInQr;
    @BindView(R.id.switch_account_RelativeLayout)
    RelativeLayout switchAccountRelativeLayout;
    @BindView(R.id.switch_account_LinearLayout)
    LinearLayout switchAccountLinearLayout;
    @BindView(R.id.add_account_username_EditText)
    EditText addAccountUsernameEditText;
    @BindView(R.id.add_account_password_EditText)
    EditText addAccountPasswordEditText;
    @BindView(R.id.add_account_username_TextInputLayout)
    TextInputLayout addAccountUsernameTextInputLayout;
    @BindView(R.id.add_account_password_TextInputLayout)
    TextInputLayout addAccountPasswordTextInputLayout;

    SwitchAccountAdapter switchAccountAdapter;

    List<User> userList;

    /**
     * Optional argument handed to the adapter unchanged.
     */
    String nameFromGson;

    DatabaseHelper databaseHelper;

    Login login;
    ProgressDialog progressDialog;

    /**
     * Filled by checkValidity and then read by login, so validation must run first.
     */
    String username, password, schoolCode;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            nameFromGson = getArguments().getString("nameFromGson");
        }

        databaseHelper = new DatabaseHelper(getActivity());

        // Read once per dialog; rows added later by a login do not appear until the dialog is
        // recreated.
        userList = databaseHelper.getAllUsers();


        // Progress Dialog
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Just a moment");

        // Login receives the same ProgressDialog, so this dialog shows progress for every login
        // path.
        login = new Login(getActivity(), progressDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.dialog_fragment_switch_account, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);


        // userList is the list deleteUser later edits, so positions in the adapter and in the list
        // must stay aligned.
        switchAccountAdapter = new SwitchAccountAdapter(getActivity(), userList, this, nameFromGson);
        switchAccountAdapter.setRecyclerViewItemClickListener(this);

        getDialog().setTitle("Switch Account");
        addAccountButton.setOnClickListener(this);
        signInAnotherUserButton.setOnClickListener(this);
        signInAnotherUserCancelButton.setOnClickListener(this);
        btnSignInQr.setOnClickListener(this);

        accountsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        accountsRecyclerView.setAdapter(switchAccountAdapter);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Swaps the saved-account list for the add-account form inside the same dialog.
            case R.id.add_account_button:

                switchAccountRelativeLayout.setVisibility(View.GONE);
                switchAccountLinearLayout.setVisibility(View.VISIBLE);

                break;
            // Login runs only when both fields and the stored school code are non-empty.
            case R.id.sign_in_another_user_button:
                //check validity
                if(checkValidity()){
                    // call login method
                    login(username,password,schoolCode);
                }

                break;
            case R.id.sign_in_another_user_cancel_button:
                // just dismiss dialog
                getDialog().dismiss();
                break;
            // Request code 111 is the one onActivityResult checks for the scanner's reply.
            case R.id.btnSignInQr:
                Intent intent = new Intent(getActivity(),QrScannerActivity.class);
                startActivityForResult(intent , 111);
                break;

        }
    }



    private boolean checkValidity() {
        username = String.valueOf(addAccountUsernameEditText.getText());
        password = String.valueOf(addAccountPasswordEditText.getText());
        // The fallback " no school code" is non-empty, so the schoolCode test fails only when the
        // stored value itself is empty.
        schoolCode = getActivity().getApplicationContext().getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("SchoolCode", " no school code");

        // Each field's error is set or cleared on its own, e.g. empty username with password "x"
        // marks the username, clears the password error and returns false.
        if (String.valueOf(username).isEmpty() || String.valueOf(password).isEmpty() || String.valueOf(schoolCode).isEmpty()) {
            if (String.valueOf(addAccountUsernameEditText.getText()).isEmpty()) {
                addAccountUsernameTextInputLayout.setError("Username is required");
            } else {
                addAccountUsernameTextInputLayout.setError(null);

            }

            if (String.valueOf(addAccountPasswordEditText.getText()).isEmpty()) {
                addAccountPasswordTextInputLayout.setError("Password is required");
            } else {
                addAccountPasswordTextInputLayout.setError(null);
            }

            return false;
        } else {
            addAccountUsernameTextInputLayout.setError(null);
            addAccountPasswordTextInputLayout.setError(null);
            return true;
        }
    }

    /**
     * Deletes the database row while the User is still in the list, then removes it; reversing the
     * order would delete the wrong entry.
     */
    public void deleteUser(int position) {
        // deleting the user from db
        databaseHelper.deleteUser(userList.get(position));
        // removing the user from the list
        userList.remove(position);
        //refreshing the list
        accountsRecyclerView.getAdapter().notifyItemRemoved(position);
        // Refreshes the items after the removed one so their positions update; with three users
        // and position 0 removed, positions 0–1 are rebound.
        accountsRecyclerView.getAdapter().notifyItemRangeChanged(position, userList.size());

    }

    private void login(String username, String password, String schoolCode) {
        login.login(username, password, schoolCode);
    }

    @Override
    public void onClick(View view, int position) {
        // Logs in again with the credentials stored for the tapped account.
        login.login(userList.get(position).getUsername(), userList.get(position).getPassword(), userList.get(position).getSchoolCode());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes, and result codes besides OK and CANCELED, are ignored.
        if(requestCode == 111){
            switch (resultCode){
                case Activity.RESULT_OK:
                    // The school code comes from the scan rather than shared preferences, and the
                    // form is filled so the user sees the scanned account.
                    String username = data.getStringExtra("username");
                    String password = data.getStringExtra("password");
                    String schoolCode = data.getStringExtra("schoolCode");
                    addAccountUsernameEditText.setText(username);
                    addAccountPasswordEditText.setText(password);

                    login.login(username,password,schoolCode);
                    break;
                // A cancelled scan is reported as an invalid QR code.
                case Activity.RESULT_CANCELED:
                    Toast.makeText(getActivity(),getResources().getString(R.string.invalid_qr_code),Toast.LENGTH_LONG).show();

            }

        }
    }
}
