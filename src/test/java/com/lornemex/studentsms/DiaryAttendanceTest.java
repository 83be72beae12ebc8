/*
 * Robolectric tests of the attendance report and the diary. On the attendance side they cover the
 * month spinner, the Filter button, the present and absent totals and the per-day rows. On the
 * diary side they cover the date picker, the subject rows and the detail screen. Screens open from
 * the home cards through Host, and each asynchronous step is confirmed by waiting for a toast or a
 * filled adapter before any assertion. Row layout reuses SchoolListsTest.rows, items and shown.
 * CHOCOLATE is checked on an absent day's first bind and again after the same row is reused for a
 * present day.
 */
package com.lornemex.studentsms;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.lornemex.studentsms.View.Activity.AttendanceReportActivity;
import com.lornemex.studentsms.View.Activity.DiaryActivity;
import com.lornemex.studentsms.View.Activity.DiaryDetailActivity;
import com.lornemex.studentsms.adapter.AttendanceReportAdapter;
import com.lornemex.studentsms.mapper.ListMapper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static com.lornemex.studentsms.Host.text;
import static com.lornemex.studentsms.SchoolListsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiaryAttendanceTest {
    /**
     * Opaque ARGB colour expected on the date text of an absent-day row and on none of a present
     * day's texts.
     */
    private static final int CHOCOLATE = 0xFFD2691E;

    @Test
    public void attendanceMonthsAndFilterShowTotalsAndDays() {
        AttendanceReportActivity report = openAttendance();
        Spinner months = report.findViewById(R.id.spinnerMonth);
        // Three months are offered; the first two are named here, and the third is the one whose
        // filter fails in the next test.
        assertEquals(3, months.getAdapter().getCount());
        assertEquals("November 2026", months.getAdapter().getItem(0));
        assertEquals("December 2026", months.getAdapter().getItem(1));
        // Index 1 selects the second month, and filter waits for the success toast before the
        // totals are read.
        filter(report, 1, "Data Successfully Loaded.");
        assertEquals(View.VISIBLE, report.findViewById(R.id.relativeLayout).getVisibility());
        View page = report.getWindow().getDecorView();
        assertEquals("Present Days: 2", text(page, R.id.txtPresent));
        assertEquals("Absent Days: 1", text(page, R.id.txtAbsent));
        // The count of three matches the totals: two present days plus one absent day.
        RecyclerView days = rows(report, R.id.recycleViewAttend, 3);
        View first = days.getChildAt(0), last = days.getChildAt(2);
        assertEquals("2026-12-01", text(first, R.id.txtDate));
        assertEquals("Tuesday", text(first, R.id.txtDay));
        assertEquals("Present", text(first, R.id.txtAttend));
        assertEquals("Yes", text(first, R.id.txtLate));
        assertEquals("Absent", text(last, R.id.txtAttend));
        // The late column reads Yes or No rather than the raw flag.
        assertEquals("No", text(last, R.id.txtLate));
    }

    /** A month with no attendance hides the report; a later good month shows the day list again, absent days painted. */
    @Test
    public void failedFilterHidesReportAndNextGoodOneShowsDays() {
        AttendanceReportActivity report = openAttendance();
        // The month at index 2 answers with an error, after which both the totals panel and the
        // day list are hidden.
        filter(report, 2, "Error while fetching data.");
        assertEquals(View.GONE, report.findViewById(R.id.relativeLayout).getVisibility());
        assertEquals(View.GONE, report.findViewById(R.id.recycleViewAttend).getVisibility());
        // A good month filtered afterwards must show the list again, so hiding it on failure is
        // not permanent.
        filter(report, 0, "Data Successfully Loaded.");
        assertEquals(View.VISIBLE, report.findViewById(R.id.recycleViewAttend).getVisibility());
        assertEquals("Absent Days: 1", text(report.getWindow().getDecorView(), R.id.txtAbsent));
        RecyclerView days = rows(report, R.id.recycleViewAttend, 2);
        TextView present = days.getChildAt(0).findViewById(R.id.txtDate), absent = days.getChildAt(1).findViewById(R.id.txtDate);
        assertEquals("2026-11-30", absent.getText().toString());
        assertEquals(CHOCOLATE, absent.getCurrentTextColor());
        // Only the absent row's date is painted, which shows that colour follows each row rather
        // than the whole list.
        assertNotEquals(CHOCOLATE, present.getCurrentTextColor());
    }

    /** Months that failed to load (no sign-in) are told, and Filter then asks for a month. */
    @Test
    public void filterWithoutMonthsAsksForOne() {
        AttendanceReportActivity report = Robolectric.buildActivity(AttendanceReportActivity.class).setup().get();
        Host.waitUntil(() -> "Months UnAvailable.".equals(ShadowToast.getTextOfLatestToast()));
        // With no months loaded nothing can be selected, so Filter prompts for a month instead of
        // requesting data.
        report.findViewById(R.id.btnFilter).performClick();
        assertEquals("Please Select Month", ShadowToast.getTextOfLatestToast());
    }

    /** An attendance row's detail link is read from its key, and is "" when the row has none. */
    @Test
    public void attendanceDetailLinkIsRead() throws Exception {
        String link = "https://portal.example/api/attendance/detail?id=1";
        assertEquals(link, new ListMapper(new JSONObject().put("attendance_detail_url", link), "").getAttendance_Detail_Url());
        // A row without the attendance_detail_url key yields the empty string, not null or an
        // exception.
        assertEquals("", new ListMapper(new JSONObject().put("ndate", "2026-12-01"), "").getAttendance_Detail_Url());
    }

    @Test
    public void diaryByPickedDateAndDetail() {
        DiaryActivity diary = Host.open(Host.home(), R.id.diaryCardView, DiaryActivity.class);
        RecyclerView rv = diary.findViewById(R.id.recycler_view);
        // The title starts as today's date in yyyy-MM-dd form.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), diary.getSupportActionBar().getTitle());
        // Either outcome of the first load, rows or an error toast, ends the wait, since what
        // today holds depends on when the test runs.
        Host.waitUntil(() -> rv.getAdapter() != null || ShadowToast.getTextOfLatestToast() != null);
        // A Saturday is shown as empty without asking the server.
        pickDate(diary, 2026, 11, 12);
        assertEquals("2026-12-12", diary.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, diary.findViewById(R.id.no_diary_TextView).getVisibility());
        assertEquals(View.GONE, rv.getVisibility());
        // Another day, one that has two subject rows.
        pickDate(diary, 2026, 11, 16);
        assertEquals("2026-12-16", diary.getSupportActionBar().getTitle());
        // rows waits for exactly two entries and lays them out before children are read.
        rows(diary, R.id.recycler_view, 2);
        // The page's date label follows the picked date.
        assertEquals("2026-12-16", text(diary.getWindow().getDecorView(), R.id.txtDate));
        View maths = rv.getChildAt(0), science = rv.getChildAt(1);
        assertEquals("Maths", text(maths, R.id.subject_name_textview));
        assertEquals("Sita Karki", text(maths, R.id.teacher_name_textview));
        assertEquals("Fractions", text(maths, R.id.chapter_name_textview));
        assertEquals("Exercise 3.1, questions 1-5", text(maths, R.id.exercise_number_textview));
        assertEquals("Science", text(science, R.id.subject_name_textview));
        // A subject without homework shows the no-homework text and hides the homework block
        // instead of leaving empty fields.
        assertEquals(View.VISIBLE, science.findViewById(R.id.no_homework_TextView).getVisibility());
        assertEquals(View.GONE, science.findViewById(R.id.homework_LinearLayout).getVisibility());
        maths.performClick();
        DiaryDetailActivity detail = Host.next(diary, DiaryDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        // The detail screen fills its title after its own load, hence the wait; the body joins
        // chapter, topic, page and exercise and is compared trimmed.
        Host.waitUntil(() -> "Maths".equals(text(page, R.id.DiaryTitleTv)));
        assertEquals("Fractions, Adding fractions, page 42: Exercise 3.1, questions 1-5", text(page, R.id.tv).trim());
    }

    /** A diary load that can't reach the server is told, and the refresh spinner stops. */
    @Test
    public void unreachableServerStopsTheDiarySpinner() throws Exception {
        DiaryActivity diary = Host.open(Host.home(), R.id.diaryCardView, DiaryActivity.class);
        RecyclerView rv = diary.findViewById(R.id.recycler_view);
        Host.waitUntil(() -> rv.getAdapter() != null || ShadowToast.getTextOfLatestToast() != null);
        SwipeRefreshLayout swipe = diary.findViewById(R.id.swipe_refresh);
        // The spinner is set refreshing first, inside NotificationsTest.offline, so the final
        // assertion shows the error path turns it off rather than that it was never on.
        NotificationsTest.offline(() -> {
            swipe.setRefreshing(true);
            pickDate(diary, 2026, 11, 16);
            Host.waitUntil(() -> "Error loading data, Please try again".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(swipe.isRefreshing());
        });
    }

    /** A row that showed an absent day, reused for a present day, is no longer painted absent. */
    @Test
    public void reusedAbsentRowShowsPresentDayPlain() throws Exception {
        // Starts from one absent day so the row is painted before it is reused.
        List<ListMapper> days = SchoolListsTest.items("[{\"ndate\":\"2026-12-03\",\"is_absent\":\"1\",\"late_in\":\"0\"}]");
        RecyclerView rv = SchoolListsTest.shown(new AttendanceReportAdapter(days, RuntimeEnvironment.getApplication(), null));
        View row = rv.getChildAt(0);
        assertEquals(CHOCOLATE, ((TextView) row.findViewById(R.id.txtDate)).getCurrentTextColor());
        // The item is swapped and the adapter notified in place, so the RecyclerView rebinds the
        // same view; assertSame confirms the reuse, so any leftover colour could only come from
        // the earlier bind.
        days.set(0, SchoolListsTest.items("[{\"ndate\":\"2026-12-01\",\"is_absent\":\"0\",\"late_in\":\"1\"}]").get(0));
        rv.getAdapter().notifyDataSetChanged();
        Host.layout(rv, 1920);
        assertSame(row, rv.getChildAt(0));
        assertEquals("Present", text(row, R.id.txtAttend));
        // Every text view must lose the absent colour, so the adapter has to reset colour for
        // present days, not only set it for absent ones.
        for (int id : new int[]{R.id.txtDate, R.id.txtDay, R.id.txtAttend, R.id.txtLate})
            assertNotEquals(CHOCOLATE, ((TextView) row.findViewById(id)).getCurrentTextColor());
    }

    /**
     * Opens the report from its home card and waits only for the month adapter, since Filter needs
     * months before one can be selected.
     */
    private static AttendanceReportActivity openAttendance() {
        AttendanceReportActivity report = Host.open(Host.home(), R.id.attendanceCardView, AttendanceReportActivity.class);
        Spinner months = report.findViewById(R.id.spinnerMonth);
        Host.waitUntil(() -> months.getAdapter() != null);
        return report;
    }

    /**
     * Selects a month by spinner index, taps Filter and waits for the given toast, which marks
     * that the request has finished in success or error.
     */
    private static void filter(AttendanceReportActivity report, int month, String toast) {
        ((Spinner) report.findViewById(R.id.spinnerMonth)).setSelection(month);
        report.findViewById(R.id.btnFilter).performClick();
        Host.waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the toolbar's date item and sets the date in the picker it opens (month from 0). */
    private static void pickDate(DiaryActivity diary, int year, int month, int day) {
        // A shadow menu click on the report item opens the DatePickerDialog, which is read back as
        // the latest dialog.
        shadowOf(diary).clickMenuItem(R.id.report);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the dialog to close lets the title change and the load begin before the
        // caller asserts.
        Host.waitUntil(() -> !picker.isShowing());
    }
}
