/*
 * cancelAll goes through the system NotificationManager and removes every notification this app
 * has posted, not just one.
 */
package com.lornemex.studentsms.fcm;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationUtils {

    public static void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }
}
