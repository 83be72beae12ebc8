/*
 * Hands pushes straight to the app's Firebase messaging service, started by Robolectric with the
 * push as its intent, then reads the posted Notification from the shadow NotificationManager. Keys
 * starting "notification." carry the shown part of a push and plain "title" and "body" carry the
 * data part. Where a tap leads is read from the intent saved in the notification's PendingIntent,
 * so nothing is started. The last test runs the instance-id service and checks where it stores the
 * token.
 */
package com.lornemex.studentsms;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lornemex.studentsms.View.Activity.AssignmentActivity;
import com.lornemex.studentsms.View.Activity.AttendanceReportActivity;
import com.lornemex.studentsms.View.Activity.DiaryActivity;
import com.lornemex.studentsms.View.Activity.EventActivity;
import com.lornemex.studentsms.View.Activity.GalleryActivity;
import com.lornemex.studentsms.View.Activity.LeaveActivity;
import com.lornemex.studentsms.View.Activity.LectureActivity;
import com.lornemex.studentsms.View.Activity.MainActivity;
import com.lornemex.studentsms.View.Activity.NoticeActivity;
import com.lornemex.studentsms.fcm.MyFirebaseInstanceIDService;
import com.lornemex.studentsms.fcm.MyFirebaseMessagingService;
import com.lornemex.studentsms.ui.complaintsModule.ComplaintsReportActivity;
import com.lornemex.studentsms.ui.news.NewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** A push shows its notification, tells open screens, and its tap opens the screen of its action. */
    @Test
    public void pushShowsNotificationThatOpensItsScreen() {
        // By the assertions below, the shown notification takes the "notification." title and
        // body, while the plain title and body travel on to the opened screen as extras.
        Intent push = new Intent()
                .putExtra("notification.title", "School news")
                .putExtra("notification.body", "Sports day on Friday")
                .putExtra("notification.click_action", "news")
                .putExtra("title", "Sports day")
                .putExtra("body", "Come in sports dress");
        Notification shown = receive(push);
        assertEquals("School news", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Sports day on Friday", shown.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent gives the intent the PendingIntent wraps without sending it.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NewsActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("Sports day", opens.getStringExtra("title"));
        assertEquals("Come in sports dress", opens.getStringExtra("body"));
        // The flag must be set because the screen is started from a service, not from an activity.
        assertTrue((opens.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        boolean told = false;
        // Scans every broadcast the app has sent; told turns true if any has the action "message".
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) told |= "message".equals(sent.getAction());
        assertTrue(told);
    }

    /** A push with only a data part shows the data's title and body, and its tap opens home. */
    @Test
    public void dataOnlyPushIsShown() {
        // With no "notification." keys the service falls back to the data part for both title and
        // text.
        Notification shown = receive(new Intent().putExtra("title", "Holiday").putExtra("body", "School is closed on Friday"));
        assertEquals("Holiday", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("School is closed on Friday", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** Routing rule: each click action the service knows (in any case) opens its screen; others open home. */
    @Test
    public void clickActionPicksTheScreen() {
        // A LinkedHashMap keeps the routes in the listed order; the keys mix upper and lower case
        // to cover the case rule.
        Map<String, Class<?>> routes = new LinkedHashMap<>();
        routes.put("notice1", NoticeActivity.class);
        routes.put("Events", EventActivity.class);
        routes.put("attendance", AttendanceReportActivity.class);
        routes.put("lecture", LectureActivity.class);
        routes.put("assignment", AssignmentActivity.class);
        routes.put("diary", DiaryActivity.class);
        routes.put("gallery", GalleryActivity.class);
        routes.put("student_leave", LeaveActivity.class);
        routes.put("message", ComplaintsReportActivity.class);
        // "notice" is not one of the actions the service routes, so it is expected to open home,
        // unlike "notice1".
        routes.put("notice", MainActivity.class);
        for (Map.Entry<String, Class<?>> route : routes.entrySet()) {
            // receive reads the notification with id 0 each time, so the loop relies on each push
            // reusing that id and replacing the one before.
            Notification shown = receive(new Intent().putExtra("notification.title", "t")
                    .putExtra("notification.click_action", route.getKey()));
            // The click action is the assertion message, so a failure names the route that broke.
            assertEquals(route.getKey(), route.getValue().getName(),
                    shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        }
    }

    /** A token refresh keeps the instance's token where MainActivity reads it for upload. */
    @Test
    public void refreshedTokenIsStored() {
        // Runs the service's start with flags 0 and start id 1, as the system would deliver a
        // refresh.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        Application app = RuntimeEnvironment.getApplication();
        // The preference file and key names come from the same string resources the app uses.
        String stored = app.getSharedPreferences(app.getString(R.string.FCM_PREF), Context.MODE_PRIVATE)
                .getString(app.getString(R.string.FCM_TOKEN), null);
        assertNotNull(stored);
        // The stored value must be the current token, not merely some value.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), stored);
    }

    /** Starts the messaging service with the push as the push service would, and returns what it shows. */
    private static Notification receive(Intent push) {
        // The push is given as the service's start intent, the way the push service delivers it.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(0);
        // Fails here if the service posted nothing under id 0.
        assertNotNull(shown);
        return shown;
    }
}
