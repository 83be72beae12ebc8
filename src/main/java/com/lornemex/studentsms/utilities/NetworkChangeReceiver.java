package com.lornemex.studentsms.utilities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Shows the "No Internet Connection" toast when the connection is lost.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    Activity activity;

    public NetworkChangeReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkConnection.checkCon(activity);
    }
}
