/*
 * Sorts a runtime permission check into one of four listener callbacks. It asks the system for a
 * grant first, then whether a rationale is due, and only then reads the flag. It sets that flag
 * the first time it reports onNeedPermission.
 */
package com.lornemex.studentsms.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Tells a first request from an earlier denial and from "never ask again". The "permissionStatus"
 * flag records that a request was made.
 */
public class PermissionManager {
    SharedPreferences permissionStatus;

    public PermissionManager(Context context) {
        permissionStatus = context.getSharedPreferences("permissionStatus", Context.MODE_PRIVATE);
    }

    public void checkPermission(Activity activity, String permission, PermissionAskListener listener) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onPermissionGranted();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            listener.onPermissionPreviouslyDenied();
        } else if (permissionStatus.getBoolean(permission, false)) {
            listener.onPermissionPreviouslyDeniedWithNeverAskAgain();
        } else {
            permissionStatus.edit().putBoolean(permission, true).apply();
            listener.onNeedPermission();
        }
    }

    public interface PermissionAskListener {
        void onNeedPermission();

        void onPermissionPreviouslyDenied();

        void onPermissionPreviouslyDeniedWithNeverAskAgain();

        void onPermissionGranted();
    }
}
