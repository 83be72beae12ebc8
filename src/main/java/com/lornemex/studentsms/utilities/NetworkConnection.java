/*
 * Runs a callback once the device has network access, and otherwise blocks the screen with a
 * no-network dialog. CheckConnection calls endProcess when returnable is true, and processFinish
 * with the given object otherwise. Retry opens a reconnecting dialog with a five-second countdown
 * that checks connectivity on each tick. When the countdown ends it either runs the callback or
 * calls CheckConnection again, so the cycle repeats until the network returns or the user cancels.
 * checkCon only shows a toast when offline.
 */
package com.lornemex.studentsms.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lornemex.studentsms.Interfaces.NetworkCheck;
import com.lornemex.studentsms.R;

public class NetworkConnection {

	public static void CheckConnection(final Activity mActivity, final String title,
                                       final String Message, final NetworkCheck callback,
                                       final Object object, final boolean returnable) {
		try {
			if (Utility.isNetworkAvailable(mActivity)) {
				if (returnable)
					callback.endProcess();
				else
					callback.processFinish(object);
			} else {
				final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
				LayoutInflater inflater = mActivity.getLayoutInflater();
				View rootView = inflater.inflate(R.layout.no_network, null);
				builder.setView(rootView);
				builder.setCancelable(false);
				final AlertDialog alert = builder.create();
				alert.setCanceledOnTouchOutside(false);
				// The inflated root is cast to LinearLayout, so the no_network layout must have a
				// LinearLayout as its root.
				final LinearLayout layout = (LinearLayout) rootView;
				Button btnRetry = (Button) layout.findViewById(R.id.btnRetry);
				btnRetry.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The first dialog is closed before the reconnecting dialog takes its
						// place.
						alert.cancel();
                        android.support.v7.app.AlertDialog.Builder builder =
                                new android.support.v7.app.AlertDialog.Builder(mActivity);
						final LayoutInflater inflater = mActivity.getLayoutInflater();

				View rootView = inflater.inflate(R.layout.reconnecting, null);
				final TextView remaininTimerView = (TextView) rootView.findViewById(R.id.txtTimer);
				builder.setView(rootView);
				builder.setCancelable(false);
                final android.support.v7.app.AlertDialog dialog = builder.create();
				dialog.setCanceledOnTouchOutside(false);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

				dialog.show();
				// Runs for 5000 ms with a tick every 1000 ms; millisUntilFinished / 1000
				// truncates, so 3999 ms is shown as 3.
				new CountDownTimer(5000, 1000) {
					@Override
					public void onTick(long millisUntilFinished) {
						remaininTimerView.setText("Please wait...(" + millisUntilFinished / 1000
								+ ")");
						if (Utility.isNetworkAvailable(mActivity)) {
							// If the network comes back early, the timer is stopped and onFinish
							// is called directly, so the callback runs without waiting out the
							// full five seconds.
							this.cancel();
							this.onFinish();
						}
					}

					@Override
					public void onFinish() {
						dialog.dismiss();
						// If there is still no network, the whole flow restarts with the same
						// arguments and shows the no-network dialog again.
						if (Utility.isNetworkAvailable(mActivity)) {
							if (returnable)
								callback.endProcess();
							else
								callback.processFinish(object);
						} else
							CheckConnection(mActivity, title, Message, callback,
									object, returnable);
					}
				}.start();

					}
				});
				Button btnCancel = (Button) layout.findViewById(R.id.btnCancel);
				btnCancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
                        // Cancel only closes the dialog; the callback is not invoked on this path.
                        alert.cancel();
					}
				});
				alert.show();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Shows a toast when offline and does nothing else; no callback is involved.
	 */
	public static void checkCon(Activity activity){

        try {
            /*Check Network Availability*/
            if(!Utility.isNetworkAvailable(activity)) {
                Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_LONG).show();
            }
        }
        catch(Exception e){
        }
	}
}
