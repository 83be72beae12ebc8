/*
 * Robolectric tests of two calendar screens and the getDates helper. CalendarActivity is driven
 * through its CompactCalendarView by taps on computed cell positions, after which the event
 * panel's texts and visibility are checked. Another test covers a rejected token and a missing
 * network. EventCalendarActivity's month and year header is checked against today, after a swipe
 * and after the today button. The helpers share a 1050-pixel layout width, which tapDay's cell
 * arithmetic depends on.
 */
package com.lornemex.studentsms;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.lornemex.studentsms.View.Activity.EventCalendarActivity;
import com.lornemex.studentsms.View.Activity.MainActivity;
import com.lornemex.studentsms.ui.calendar.CalendarActivity;
import com.lornemex.studentsms.util.DateUtilKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import static com.lornemex.studentsms.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    private static Date date(String text) throws Exception {
        // Parses in the JVM default zone, which the getDates test switches for one case.
        return new SimpleDateFormat("yyyy-MM-dd").parse(text);
    }

    private static void touch(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        // Down and up come 50 ms apart; equal points make a tap and different points a swipe.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    private static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1050, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // 1050 pixels across gives seven 150-pixel columns, the width tapDay's arithmetic assumes.
        view.layout(0, 0, 1050, height);
    }

    /** Taps the given day of the month the calendar shows (Sunday first, row 0 the day names). */
    private static void tapDay(CompactCalendarView view, String day) throws Exception {
        layout(view, 700);
        view.draw(new Canvas(Bitmap.createBitmap(1050, 700, Bitmap.Config.ARGB_8888)));
        Calendar c = Calendar.getInstance();
        c.setTime(date(day));
        int cell = c.get(Calendar.DAY_OF_MONTH) - 1;
        c.set(Calendar.DAY_OF_MONTH, 1);
        // The cell index is the day of month minus one plus the weekday offset of the 1st, with
        // Sunday as 0. For 2026-12-25 the 1st is a Tuesday, offset 2, so the cell is 24 + 2 = 26:
        // column 5, row 3. That is tapped at x = 5.5 * 150 = 825 and y = 4.5 * 100 = 450, the
        // extra row skipping the day names.
        cell += c.get(Calendar.DAY_OF_WEEK) - 1;
        float x = (cell % 7 + 0.5f) * 150, y = (cell / 7 + 1.5f) * 100;
        touch(view, x, y, x, y);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void calendarMarksSchoolEventsAndShowsATappedDaysEvent() throws Exception {
        CalendarActivity screen = Host.open(Host.home(), R.id.calendarCardView, CalendarActivity.class);
        CompactCalendarView calendar = screen.findViewById(R.id.calendar_view);
        View root = screen.getWindow().getDecorView();
        // The holiday's last day being marked shows that the events have loaded.
        Host.waitUntil(() -> !calendar.getEvents(date("2027-01-02")).isEmpty());
        // Shows December 2026 so tapDay's arithmetic matches the month on screen.
        calendar.setCurrentDate(date("2026-12-01"));

        tapDay(calendar, "2026-12-25");
        assertEquals("December-2026", text(root, R.id.activity_calendar_date_text_view));
        assertEquals(": Winter holiday", text(root, R.id.view_calendar_event_title_text_view));
        assertEquals(": School closed", text(root, R.id.view_calendar_event_summary_text_view));
        // Tapping any day of a multi-day event shows that event with its full range.
        assertEquals(": 2026-12-25 to 2027-01-02", text(root, R.id.view_calendar_event_date_text_view));

        tapDay(calendar, "2026-12-14");
        assertEquals(": Term exams", text(root, R.id.view_calendar_event_title_text_view));
        // An event without a summary shows N/A.
        assertEquals(": N/A", text(root, R.id.view_calendar_event_summary_text_view));

        tapDay(calendar, "2026-12-10");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_calendar_event_no_event_text_view).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.view_calendar_event_linear_layout).getVisibility());
    }

    @Test
    public void getDatesGivesEveryDayFromStartToEndInclusive() throws Exception {
        List<Date> days = DateUtilKt.getDates("2026-12-30", "2027-01-02");
        // Both ends count: 30 December to 2 January is 4 days, equal ends give 1, and an end
        // before the start gives none.
        assertEquals(4, days.size());
        assertEquals(date("2026-12-30"), days.get(0));
        assertEquals(date("2027-01-02"), days.get(3));
        assertEquals(1, DateUtilKt.getDates("2026-12-25", "2026-12-25").size());
        assertTrue(DateUtilKt.getDates("2027-01-02", "2026-12-25").isEmpty());

        // Where summer time starts at midnight (Brazil, 2018-11-04), the end day must still count.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"));
        try {
            assertEquals(3, DateUtilKt.getDates("2018-11-03", "2018-11-05").size());
        } finally {
            // Restored in finally so later tests keep their usual zone even if the assertion
            // fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void rejectedTokenOrNoNetworkLeaveTheCalendarWithoutEvents() throws Exception {
        MainActivity home = Host.home();
        // commit writes synchronously, so the screen opened next reads the expired token.
        home.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putString("UserID", "expired").commit();
        CalendarActivity rejected = Host.open(home, R.id.calendarCardView, CalendarActivity.class);
        // A rejected request leaves nothing to wait on, so the test waits a fixed 1.5 seconds.
        long end = System.currentTimeMillis() + 1500;
        Host.waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.view_calendar_event_no_event_text_view).getVisibility());

        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The offline failure shows only as a printed stack trace naming NoConnectivityException,
        // so System.err is captured and watched for that text.
        System.setErr(new PrintStream(log, true));
        CalendarActivity screen;
        try {
            screen = Host.open(home, R.id.calendarCardView, CalendarActivity.class);
            Host.waitUntil(() -> log.toString().contains("NoConnectivityException: No Internet Connection"));
        } finally {
            System.setErr(err);
        }
        assertTrue(((CompactCalendarView) screen.findViewById(R.id.calendar_view)).getEvents(date("2026-12-25")).isEmpty());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_calendar_event_no_event_text_view).getVisibility());
    }

    @Test
    public void eventCalendarHeaderFollowsTheMonthShownAndToday() {
        Host.boot();
        EventCalendarActivity screen = Robolectric.buildActivity(EventCalendarActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        Calendar now = Calendar.getInstance();
        String[] months = new DateFormatSymbols().getMonths();
        // getMonths() is indexed from 0 like Calendar.MONTH, so the month field picks its name
        // directly.
        assertEquals(months[now.get(Calendar.MONTH)], text(root, R.id.month_tv));
        assertEquals(String.valueOf(now.get(Calendar.YEAR)), text(root, R.id.year_tv));

        View calendar = screen.findViewById(R.id.calendarView);
        layout(calendar, 1500);
        // A right-to-left swipe across the calendar shows the next month. The expectations
        // therefore move one month on, rolling the year after December.
        touch(calendar, 900, 600, 100, 600);
        now.add(Calendar.MONTH, 1);
        assertEquals(months[now.get(Calendar.MONTH)], text(root, R.id.month_tv));
        assertEquals(String.valueOf(now.get(Calendar.YEAR)), text(root, R.id.year_tv));

        screen.findViewById(R.id.today_tv).performClick();
        // The today button brings the header back to the current month.
        now.add(Calendar.MONTH, -1);
        assertEquals(months[now.get(Calendar.MONTH)], text(root, R.id.month_tv));
    }
}
