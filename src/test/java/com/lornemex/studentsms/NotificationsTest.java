/*
 * Checks the notifications screen with live data and with two ways of failing to load. Each test
 * opens the screen from the home toolbar's menu. One failure comes from a bad user id written to
 * the stored preferences; the other comes from offline, which uses reflection to replace
 * ApiClient's static retrofit field with a client aimed where nothing answers and clears the field
 * afterwards. offline and withApi are package-private so other tests can use them.
 */
package com.lornemex.studentsms;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornemex.studentsms.View.Activity.EventDetailActivity;
import com.lornemex.studentsms.View.Activity.LeaveActivity;
import com.lornemex.studentsms.View.Activity.MainActivity;
import com.lornemex.studentsms.View.Activity.NotificationsActivity;
import com.lornemex.studentsms.model.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static android.os.Looper.getMainLooper;
import static com.lornemex.studentsms.Host.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Test
    public void notificationsListAndTapsOpenTheScreenOfTheirAction() {
        NotificationsActivity screen = open(Host.home());
        RecyclerView rv = screen.findViewById(R.id.notifications_RecyclerView);
        // The adapter is set once the load returns, so waiting for it waits for the data.
        Host.waitUntil(() -> rv.getAdapter() != null);
        Host.layout(rv, 1920);
        // A 1920 px layout makes all three rows children, so the child count is the item count.
        assertEquals(3, rv.getChildCount());
        // The spinner must be hidden once the list has loaded.
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());
        // By the texts checked, the first row is a school event and the third is the student's own
        // leave reply.
        View school = rv.getChildAt(0), own = rv.getChildAt(2);
        assertEquals("Sports day", text(school, R.id.notification_title_TextView));
        assertEquals("Your leave for 2026/11/20 is approved", text(own, R.id.notification_body_TextView));
        // icon compares the resource the drawable was made from, so the icon chosen for each kind
        // is checked without comparing pictures.
        assertEquals(R.drawable.events1, icon(school));
        assertEquals(R.drawable.notice1, icon(own));

        own.findViewById(R.id.individual_notification_item_CardView).performClick();
        // Only the intent and its extra are checked here; the leave screen itself is never built.
        Intent leave = shadowOf(screen).getNextStartedActivity();
        assertEquals(LeaveActivity.class.getName(), leave.getComponent().getClassName());
        // The notification's title is passed on in the "title" extra.
        assertEquals("Leave approved", leave.getStringExtra("title"));

        school.findViewById(R.id.individual_notification_item_CardView).performClick();
        // Host.next takes the next started intent, which is the event screen from this tap.
        EventDetailActivity event = Host.next(screen, EventDetailActivity.class);
        assertEquals("Sports day", ((TextView) event.findViewById(R.id.event_title_textview)).getText().toString());
        assertEquals("Sports day is on 2026-12-04", ((TextView) event.findViewById(R.id.event_description_textview)).getText().toString());
    }

    @Test
    public void anExpiredSessionIsToldAndTheSpinnerStops() {
        MainActivity home = Host.home();
        // commit writes synchronously, so the bad id is stored before the notifications screen
        // reads it.
        home.getSharedPreferences("preferences", 0).edit().putString("UserID", "expired").commit();
        NotificationsActivity screen = open(home);
        // waitUntil keeps polling the latest toast and fails the test after ten seconds.
        Host.waitUntil(() -> "Error loading data, Please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void anUnreachableServerIsToldAndTheSpinnerStops() throws Exception {
        MainActivity home = Host.home();
        // The screen must be opened inside offline, because its load happens when it starts.
        offline(() -> {
            NotificationsActivity screen = open(home);
            Host.waitUntil(() -> "Error loading data, Please try again".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());
        });
    }

    /** Runs the steps with the app's Retrofit client aimed at a port where nothing listens, as with no network. */
    static void offline(Runnable steps) throws Exception {
        withApi("https://127.0.0.1:1/api/", steps);
    }

    /** Runs the steps with the app's Retrofit client aimed at the given base URL. */
    static void withApi(String baseUrl, Runnable steps) throws Exception {
        // Reflection reaches the private static field; passing null as the target works because
        // the field is static.
        Field retrofit = ApiClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create()).build());
        try {
            steps.run();
        } finally {
            // The swapped client is cleared even when the steps fail, so it does not outlive this
            // call.
            retrofit.set(null, null);
        }
    }

    /** Taps the toolbar's notifications item on the home screen. */
    private static NotificationsActivity open(MainActivity home) {
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // Runs pending main-looper work first so the toolbar's menu is in place before findItem.
        shadowOf(getMainLooper()).idle();
        // Calls the options handler directly instead of tapping the toolbar.
        home.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.notifications_menu_item));
        return Host.next(home, NotificationsActivity.class);
    }

    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.notification_type_ImageView)).getDrawable()).getCreatedFromResId();
    }
}
