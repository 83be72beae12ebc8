/*
 * Drives the leave screens through the app's own UI under Robolectric: each test signs in through
 * Host, opens the leave list from the home drawer and taps into the request form. Dates are always
 * set through the form's date picker dialogs, so the form's own day counting and checks run as
 * they would for a person. The first test keeps the list's ActivityController so it can pause the
 * list while the form is open and resume it afterwards, which is when the new request is expected
 * in the list. The time zone test changes the JVM-wide default and restores it in a finally block.
 */
package com.lornemex.studentsms;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lornemex.studentsms.View.Activity.LeaveActivity;
import com.lornemex.studentsms.View.Activity.LeaveRequestActivity;
import com.lornemex.studentsms.View.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

import static com.lornemex.studentsms.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test starts from a fresh application, so each one signs in again through Host.home.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveTest {

    @Test
    public void leaveListAndRequestShowsInListAfterwards() {
        // Keeping the controller rather than only the activity is what lets this test pause and
        // resume the list below.
        ActivityController<LeaveActivity> screen = openLeave();
        LeaveActivity leave = screen.get();
        RecyclerView rv = leave.findViewById(R.id.leave_requests_recycler_view);
        // row waits for the data and lays the list out, so rows loaded later still turn up.
        View wedding = row(rv, "Family wedding");
        // List dates are expected as year/month/day, zero-padded and split by slashes.
        assertEquals("2026/11/20", text(wedding, R.id.dateTV));
        assertEquals("Status: Approved", text(wedding, R.id.statusTV));

        LeaveRequestActivity form = Host.open(leave, R.id.add_leave_request_FAB, LeaveRequestActivity.class);
        // Pausing the list puts it behind the form, so the resume after submitting is a real
        // return to it.
        screen.pause();
        // The nanoTime suffix makes the title differ on every run, so row finds this run's request
        // and not an older one with the same title.
        String title = "Dentist " + System.nanoTime();
        ((EditText) form.findViewById(R.id.tv_title)).setText(title);
        ((EditText) form.findViewById(R.id.tv_detail)).setText("Tooth pulled");
        // Months count from 0, so 0 is January; the list below expects 2027/01/11.
        pick(form, R.id.start_date, 2027, 0, 11);
        pick(form, R.id.end_date, 2027, 0, 12);
        form.findViewById(R.id.submit).performClick();
        // The form finishing by itself marks that the submit went through; waiting for it also
        // lets the toast be posted.
        Host.waitUntil(form::isFinishing);
        assertEquals("Leave Requested Successfully.", ShadowToast.getTextOfLatestToast());

        // The new row is only looked for after the resume, so the list is expected to load again
        // there.
        screen.resume();
        View mine = row(rv, title);
        assertEquals("Tooth pulled", text(mine, R.id.DescriptionTV));
        // The row shows the start date, not the end date.
        assertEquals("2027/01/11", text(mine, R.id.dateTV));
        assertEquals("Status: Pending", text(mine, R.id.statusTV));
    }

    /** Rule: days count both ends (a one-day leave is 1); the end needs a start first; every field is required. */
    @Test
    public void leaveFormCountsDaysAndRefusesGaps() {
        // This test never pauses the list, so only the activity is kept.
        LeaveActivity leave = openLeave().get();
        LeaveRequestActivity form = Host.open(leave, R.id.add_leave_request_FAB, LeaveRequestActivity.class);
        // With no start date set, tapping the end field gives a toast instead of a usable picker.
        form.findViewById(R.id.end_date).performClick();
        assertEquals("Please select start date first", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.start_date, 2027, 1, 8);
        pick(form, R.id.end_date, 2027, 1, 8);
        View page = form.getWindow().getDecorView();
        assertEquals("2027/02/08", text(page, R.id.start_date));
        assertEquals("2027/02/08", text(page, R.id.end_date));
        // Both ends count: the same day for start and end gives 1, not 0.
        assertEquals("1", text(page, R.id.txtDays));
        pick(form, R.id.end_date, 2027, 1, 10);
        // Days 8 to 10 give 10 - 8 + 1 = 3.
        assertEquals("3", text(page, R.id.txtDays));
        // Title and detail were never typed, so submit is refused though both dates and a day
        // count are set.
        form.findViewById(R.id.submit).performClick();
        assertEquals("All feilds must be filled", ShadowToast.getTextOfLatestToast());
        // The form stays open so the missing fields can be filled in.
        assertFalse(form.isFinishing());
    }

    /** Rule: an end before the start is refused; a changed start counts the days again; summer time drops no day. */
    @Test
    public void leaveDaysFollowTheStartAndSummerTime() {
        // The default zone is shared by the whole process, so it is saved here and put back in the
        // finally block.
        TimeZone zone = TimeZone.getDefault();
        // London is used because its spring clock change falls inside the range picked below.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
        try {
            LeaveRequestActivity form = Host.open(openLeave().get(), R.id.add_leave_request_FAB, LeaveRequestActivity.class);
            View page = form.getWindow().getDecorView();
            // Summer time starts on 28 March 2027, so that day is an hour short.
            pick(form, R.id.start_date, 2027, 2, 27);
            // Midnight to midnight from the 27th to the 29th is only 47 hours here; whole hours
            // divided by 24 give 1, plus 1 makes 2, so expecting 3 checks that the short day is
            // still counted.
            pick(form, R.id.end_date, 2027, 2, 29);
            assertEquals("3", text(page, R.id.txtDays));
            // Moving only the start to the 28th, with the end still on the 29th, recounts to 2.
            pick(form, R.id.start_date, 2027, 2, 28);
            assertEquals("2", text(page, R.id.txtDays));
            // The 20th is before the start on the 28th.
            pick(form, R.id.end_date, 2027, 2, 20);
            assertEquals("End date cannot be before start date", ShadowToast.getTextOfLatestToast());
            // A refused end is cleared rather than kept, and the day count is blanked with it.
            assertEquals("", text(page, R.id.end_date));
            assertEquals("", text(page, R.id.txtDays));
            pick(form, R.id.end_date, 2027, 2, 31);
            // Month 3 is April, so this start falls after the end on the 31st; the end and the
            // count are cleared instead of showing a negative number.
            pick(form, R.id.start_date, 2027, 3, 2);
            assertEquals("", text(page, R.id.end_date));
            assertEquals("", text(page, R.id.txtDays));
        } finally {
            // Put back even when an assertion failed, so later tests run in the usual zone.
            TimeZone.setDefault(zone);
        }
    }

    /** Opens the leave screen from the home drawer, keeping its controller to pause and resume it. */
    private static ActivityController<LeaveActivity> openLeave() {
        // A full sign-in runs here for every test.
        MainActivity home = Host.home();
        NavigationView nav = home.findViewById(R.id.nav_view);
        // Calls the drawer's item handler directly instead of opening the drawer and tapping the
        // item.
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_leave));
        // The intent is read at once with no waiting, so the drawer handler must start the screen
        // synchronously.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(LeaveActivity.class.getName(), started.getComponent().getClassName());
        // Building from the captured intent hands its extras to the screen; setup runs it through
        // create, start and resume.
        return Robolectric.buildActivity(LeaveActivity.class, started).setup();
    }

    /** Taps a date field and sets the date in the picker it opens (month from 0). */
    private static void pick(LeaveRequestActivity form, int field, int year, int month, int day) {
        // The tap must open a DatePickerDialog as the latest dialog, or the cast below fails.
        form.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        // Pressing the positive button sends the date through the dialog's own listener, as a
        // person's tap would.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the dialog to close lets the form handle the date and post any toast before
        // the caller checks.
        Host.waitUntil(() -> !picker.isShowing());
    }

    /** Waits for the row with the given title and returns it. */
    private static View row(RecyclerView rv, String title) {
        // A one-element array because the lambda cannot assign a local variable.
        View[] found = new View[1];
        Host.waitUntil(() -> {
            // A very tall layout turns every adapter item into a child, since only laid-out rows
            // exist as children; it is redone on every poll because the data arrives later.
            Host.layout(rv, 100000);
            for (int i = 0; i < rv.getChildCount(); i++)
                if (title.equals(text(rv.getChildAt(i), R.id.TitleTV))) found[0] = rv.getChildAt(i);
            return found[0] != null;
        });
        return found[0];
    }
}
