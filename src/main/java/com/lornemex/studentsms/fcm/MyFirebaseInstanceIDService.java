package com.lornemex.studentsms.fcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.utilities.SyncRequestFCM;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Keeps the latest FCM token in private preferences so that other code can read it later.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = "FirebaseIDService";
    private String possibleEmail;
    SyncRequestFCM asyncTask;

    /**
     * Called if InstanceID token is updated. Note that this is called when the InstanceID token
     * is initially generated, so the token is stored in shared preferences here.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + refreshedToken);
        // Readers must open the same FCM_PREF file and use the same FCM_TOKEN key from resources.
        // commit() writes synchronously before this callback returns.
        SharedPreferences FCM_sharedPreferences = getApplicationContext().getSharedPreferences(getString(R.string.FCM_PREF), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = FCM_sharedPreferences.edit();
        editor.putString(getString(R.string.FCM_TOKEN), refreshedToken);
        editor.commit();
    }
}
