/*
 * Wraps a ProgressDialog that the user cannot cancel, showing a loading message with a custom
 * spinning drawable, for the given activity.
 */
package com.lornemex.studentsms.utilities;

import android.app.Activity;
import android.app.ProgressDialog;

import com.lornemex.studentsms.R;

public class MyProgressDialog {
    ProgressDialog progressDialog ;
    Activity activity;

    public MyProgressDialog(Activity activity) {
        this.activity = activity;
    }

    public void showProgressDialog(){
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading.....");
        progressDialog.setIndeterminate(true);
        //Spinner path
        progressDialog.setIndeterminateDrawable(activity.getResources().getDrawable(R.drawable.spinning_logo));
        progressDialog.setCancelable(false);
        progressDialog.show();

    }
    /**
     * showProgressDialog must run first, because the dialog is created there; each show replaces
     * the reference, so only the latest dialog is dismissed.
     */
    public void hideProgressDialog(){
        progressDialog.dismiss();

    }
}
