/*
 * Robolectric tests of the home screen after sign-in: the drawer header, the thirteen cards and
 * their matching drawer items, the push-token upload, log out, the push dialog and the header
 * photo's profile link. Home comes from SignInTest.home or Host.home. Started screens are read
 * back from the shadow activity's queue of started intents, one per action. The upload test reads
 * what the server stored through the app's own OkHttpClient. The log-out test checks that both
 * preference files and the studentsms database are gone.
 */
package com.lornemex.studentsms;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornemex.studentsms.View.Activity.AssignmentActivity;
import com.lornemex.studentsms.View.Activity.AttendanceReportActivity;
import com.lornemex.studentsms.View.Activity.DiaryActivity;
import com.lornemex.studentsms.View.Activity.EventActivity;
import com.lornemex.studentsms.View.Activity.GalleryActivity;
import com.lornemex.studentsms.View.Activity.LeaveActivity;
import com.lornemex.studentsms.View.Activity.LectureActivity;
import com.lornemex.studentsms.View.Activity.LoginActivity;
import com.lornemex.studentsms.View.Activity.MainActivity;
import com.lornemex.studentsms.View.Activity.NoticeActivity;
import com.lornemex.studentsms.View.Activity.ProfileActivity;
import com.lornemex.studentsms.View.Activity.RoutineActivity;
import com.lornemex.studentsms.View.QuestionAnswerSection.QuestionAnswerSectionActivity;
import com.lornemex.studentsms.model.ApiClient;
import com.lornemex.studentsms.ui.billing.BillingActivity;
import com.lornemex.studentsms.ui.calendar.CalendarActivity;
import com.lornemex.studentsms.ui.complaintsModule.ComplaintsReportActivity;
import com.lornemex.studentsms.ui.examRoutine.ExamRoutineActivity;
import com.lornemex.studentsms.ui.news.NewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.lornemex.studentsms.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeShowsTheStudentAndItsCardsAndDrawerOpenEveryScreen() {
        // checkActivities(true) makes starting an undeclared activity throw, so each opened screen
        // is also checked to be in the manifest.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity home = SignInTest.home();
        NavigationView nav = home.findViewById(R.id.nav_view);
        assertEquals("Asha Rai", SignInTest.headerName(home));
        // The class text is expected with a leading space and the section in brackets.
        assertEquals(" 5 (A)", text(nav.getHeaderView(0), R.id.classTV));

        // The three arrays are parallel: index i holds a home card, the drawer item for the same
        // screen, and the activity both must start.
        int[] cards = {R.id.eventCardView, R.id.newsCardView, R.id.lectureCardView, R.id.assignmentsCardView,
                R.id.noticeCardView, R.id.galleryCardView, R.id.attendanceCardView, R.id.diaryCardView,
                R.id.routineCardView, R.id.billingCardView, R.id.complaintsCardView, R.id.calendarCardView,
                R.id.examinationCardView};
        int[] items = {R.id.nav_event, R.id.nav_news, R.id.nav_lecture, R.id.nav_homework, R.id.nav_notice,
                R.id.nav_gallery, R.id.nav_attentance, R.id.nav_diary, R.id.nav_routine, R.id.nav_billing,
                R.id.nav_complaints_reports, R.id.nav_calendar, R.id.nav_examination};
        Class<?>[] screens = {EventActivity.class, NewsActivity.class, LectureActivity.class, AssignmentActivity.class,
                NoticeActivity.class, GalleryActivity.class, AttendanceReportActivity.class, DiaryActivity.class,
                RoutineActivity.class, BillingActivity.class, ComplaintsReportActivity.class, CalendarActivity.class,
                ExamRoutineActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Each action is followed by assertOpened, which takes one intent off the queue, so
            // every click is matched against its own intent.
            home.findViewById(cards[i]).performClick();
            assertOpened(home, screens[i]);
            home.onNavigationItemSelected(nav.getMenu().findItem(items[i]));
            assertOpened(home, screens[i]);
        }
        // The examRoutine view is a second way into the exam routine screen, beside the
        // examination card.
        home.findViewById(R.id.examRoutine).performClick();
        assertOpened(home, ExamRoutineActivity.class);
        // The question and leave screens are reached here only through the drawer.
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_question));
        assertOpened(home, QuestionAnswerSectionActivity.class);
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_leave));
        assertOpened(home, LeaveActivity.class);
    }

    private static void assertOpened(MainActivity home, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, keeping the queue aligned for the
        // next check.
        assertEquals(screen.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushTokenAndAccountEmailReachTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A random token lets the check below find this run's upload among those already stored.
        String fcmToken = "fcm-" + UUID.randomUUID();
        // The token is stored under the FCM_PREF file and FCM_TOKEN key from resources before home
        // starts, where home is expected to read it.
        app.getSharedPreferences(app.getString(R.string.FCM_PREF), Context.MODE_PRIVATE).edit()
                .putString(app.getString(R.string.FCM_TOKEN), fcmToken).commit();
        // Granting GET_ACCOUNTS and adding a Google account supplies the email expected alongside
        // the token.
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        shadowOf(AccountManager.get(app)).addAccount(new Account("asha.parent@mail.example", "com.google"));
        MainActivity home = Host.home();
        SignInTest.quiet();

        // The session token stored at sign-in under UserID authenticates the listing request.
        String token = home.getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("UserID", "");
        // callFactory gives the OkHttpClient behind the app's Retrofit instance, so the check uses
        // the same client setup as the app's own requests.
        OkHttpClient client = (OkHttpClient) ApiClient.getClient().callFactory();
        String body = client.newCall(new Request.Builder().url("https://portal.example/api/fcm/_list?token=" + token).build())
                .execute().body().string();
        // The body is a JSON array of string maps. contains compares maps by equality, so an entry
        // must have exactly these two keys and values.
        List<Map<String, String>> saved = new Gson().fromJson(body, new TypeToken<List<Map<String, String>>>() {}.getType());
        Map<String, String> sent = new HashMap<>();
        sent.put("fcm_token", fcmToken);
        sent.put("email", "asha.parent@mail.example");
        assertTrue(body, saved.contains(sent));
    }

    @Test
    public void logOutForgetsTheAccountsAndReturnsToSignIn() {
        MainActivity home = SignInTest.home();
        Application app = RuntimeEnvironment.getApplication();
        // The database must exist before log out, so its absence afterwards shows log out deleted
        // it.
        assertTrue(app.getDatabasePath("studentsms").exists());
        NavigationView nav = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_logOut));
        // Log out asks first, and the positive button confirms.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to log out?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        LoginActivity login = Host.next(home, LoginActivity.class);
        // Home finishes while the sign-in screen stays open.
        assertTrue(home.isFinishing());
        assertFalse(login.isFinishing());
        assertTrue(app.getSharedPreferences("preferences", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(app.getSharedPreferences("appStatus", Context.MODE_PRIVATE).getAll().isEmpty());
        assertFalse(app.getDatabasePath("studentsms").exists());
    }

    /** A push opening home shows its title and body once; home recreated (e.g. turned) does not show them again. */
    @Test
    public void pushDialogIsShownOnceAcrossRecreation() {
        SignInTest.home();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("title", "Sports day").putExtra("body", "Come in sports dress");
        // setup runs create, start and resume with the push extras in the intent.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, push).setup();
        assertEquals(1, dialogsTitled("Sports day"));
        // recreate keeps the same intent, so a second dialog would mean the extras were shown
        // again; the count must stay 1.
        home.recreate();
        assertEquals(1, dialogsTitled("Sports day"));
    }

    /**
     * Counts every AlertDialog shown during the test whose title equals title, not only the latest
     * one.
     */
    private static int dialogsTitled(String title) {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof AlertDialog && title.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) n++;
        return n;
    }

    @Test
    public void headerPhotoOpensTheStudentsProfile() {
        MainActivity home = SignInTest.home();
        NavigationView nav = home.findViewById(R.id.nav_view);
        nav.getHeaderView(0).findViewById(R.id.imageView).performClick();
        ProfileActivity profile = Host.next(home, ProfileActivity.class);
        View page = profile.getWindow().getDecorView();
        assertEquals("Asha Rai's Profile", profile.getSupportActionBar().getTitle().toString());
        assertEquals("Asha Rai", text(page, R.id.txtName));
        // The parent line shows the name followed by the phone in brackets.
        assertEquals("Ram Rai (9800000101)", text(page, R.id.txtFName));
        assertEquals("Female", text(page, R.id.txtGender));
        assertEquals("9800000101", text(page, R.id.emergencyContact_TextView));
        assertEquals(View.VISIBLE, page.findViewById(R.id.emergencyContact_TextView2).getVisibility());
    }
}
