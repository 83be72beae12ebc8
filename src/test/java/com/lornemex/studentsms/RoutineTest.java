/*
 * Robolectric tests for the class routine screen and the assignments screen, each opened from a
 * card on the signed-in home screen. The routine test walks all seven day tabs through day(),
 * which selects a tab, runs the main looper, finds that tab's fragment and waits until its list
 * either has an adapter or is hidden. A day with lessons must show its lesson layout and rows, and
 * a day off must show the day card instead. A second test swaps the stored token for one the
 * server refuses and expects every tab to show the no-class card plus an error toast. The
 * assignments test checks list order and then opens one row's detail screen.
 */
package com.lornemex.studentsms;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lornemex.studentsms.View.Activity.AssignmentActivity;
import com.lornemex.studentsms.View.Activity.AssignmentDetailActivity;
import com.lornemex.studentsms.View.Activity.MainActivity;
import com.lornemex.studentsms.View.Activity.RoutineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static com.lornemex.studentsms.Host.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Class routine (seven day tabs) and assignments. */
@RunWith(RobolectricTestRunner.class)
public class RoutineTest {

    /** The first subject of each day for class 5, Sunday to Saturday; Saturday is a day off. */
    private static final String[] FIRST = {"Maths", "English", "Science", "Maths", "English", "Art", null};

    @Test
    public void routineShowsEachDaysClassesAndTheDayOffCard() {
        // Host.open taps the routine card on the home screen and returns the RoutineActivity it
        // started.
        RoutineActivity routine = Host.open(Host.home(), R.id.routineCardView, RoutineActivity.class);
        TabLayout tabs = routine.findViewById(R.id.routine_TabLayout);
        // Seven tabs with index 5 named Friday puts Sunday at index 0, which is the order FIRST
        // assumes.
        assertEquals(7, tabs.getTabCount());
        assertEquals("Friday", tabs.getTabAt(5).getText().toString());
        for (int i = 0; i < 7; i++) {
            View day = day(routine, i);
            RecyclerView rv = day.findViewById(R.id.recycler_view);
            // A null entry in FIRST marks a day off, so that page must show the day card and hide
            // the list rather than list rows.
            if (FIRST[i] == null) {
                assertEquals(View.VISIBLE, day.findViewById(R.id.card_view_day).getVisibility());
                assertEquals(View.GONE, rv.getVisibility());
                continue;
            }
            assertEquals(View.VISIBLE, day.findViewById(R.id.linearLayout).getVisibility());
            // The list gets child views only after a layout pass, so getChildAt(0) below would
            // return null without it.
            Host.layout(rv, 1920);
            assertEquals("First", text(rv.getChildAt(0), R.id.txtPeriod));
            assertEquals(FIRST[i], text(rv.getChildAt(0), R.id.txtSubject));
        }
        // Sunday is opened again to check more than its first row: it has exactly two periods, and
        // the second row also names its teacher.
        View sunday = day(routine, 0);
        RecyclerView rv = sunday.findViewById(R.id.recycler_view);
        Host.layout(rv, 1920);
        assertEquals(2, rv.getChildCount());
        assertEquals("Second", text(rv.getChildAt(1), R.id.txtPeriod));
        assertEquals("Hari Joshi", text(rv.getChildAt(1), R.id.txtTeacher));
    }

    @Test
    public void everyDayShowsTheNoClassCardWhenTheServerRefuses() {
        MainActivity home = Host.home();
        // A stored UserID the server does not accept makes every day's request fail, which this
        // screen shows as the no-class card on each tab.
        home.getSharedPreferences("preferences", 0).edit().putString("UserID", "expired").commit();
        RoutineActivity routine = Host.open(home, R.id.routineCardView, RoutineActivity.class);
        for (int i = 0; i < 7; i++) {
            View day = day(routine, i);
            assertEquals(View.VISIBLE, day.findViewById(R.id.card_view_day).getVisibility());
            assertEquals(View.GONE, day.findViewById(R.id.linearLayout).getVisibility());
        }
        assertEquals("Server Error.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void assignmentsListNewestFirstAndOpenTheirDetail() {
        AssignmentActivity list = Host.open(Host.home(), R.id.assignmentsCardView, AssignmentActivity.class);
        RecyclerView rv = list.findViewById(R.id.assignments_RecyclerView);
        // The adapter is set only once the reply has arrived, so the wait must come before the
        // list is laid out.
        Host.waitUntil(() -> rv.getAdapter() != null);
        Host.layout(rv, 1920);
        assertEquals(2, rv.getChildCount());
        // Row 0 holds the newer assignment, which is what newest-first requires; row 1 is the
        // older worksheet opened below.
        assertEquals("Leaf collection", text(rv.getChildAt(0), R.id.assignmentTitle_TextView));
        assertEquals("Solve all ten sums.", text(rv.getChildAt(1), R.id.assignment_description_TextView).trim());
        assertEquals(View.GONE, list.findViewById(R.id.no_assignments_textview).getVisibility());
        rv.getChildAt(1).performClick();
        AssignmentDetailActivity detail = Host.next(list, AssignmentDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        // The detail screen fetches its own data, so the test waits for the title before reading
        // the other fields.
        Host.waitUntil(() -> "Fractions worksheet".equals(text(page, R.id.assignment_title_TextView)));
        assertEquals("Maths", text(page, R.id.assignment_subject_TextView));
        assertEquals("Submission Date: 2026-12-20", text(page, R.id.assignment_submission_date_TextView));
        // Marks are joined into a single label, full mark first and pass mark second, with three
        // spaces between them.
        assertEquals("Full Mark: 20   Pass Mark: 8", text(page, R.id.assignment_marks_TextView));
        assertEquals("Solve all ten sums.", text(page, R.id.assignment_description_TextView).trim());
    }

    /** Selects the day's tab and returns that day's page once its answer is shown. */
    private static View day(RoutineActivity routine, int tab) {
        ((TabLayout) routine.findViewById(R.id.routine_TabLayout)).getTabAt(tab).select();
        // Idling the main looper lets the tab change and the pager's fragment work finish before
        // the fragment is looked up.
        shadowOf(getMainLooper()).idle();
        // The tag follows the support FragmentPagerAdapter pattern of pager id plus position, so
        // the lookup finds only pages that adapter added.
        Fragment page = routine.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.routine_ViewPager + ":" + tab);
        View v = page.getView();
        RecyclerView rv = v.findViewById(R.id.recycler_view);
        // An adapter means the day's classes arrived, while a hidden list means a day off or a
        // refused request; the wait stops at whichever comes first.
        Host.waitUntil(() -> rv.getAdapter() != null || rv.getVisibility() == View.GONE);
        return v;
    }
}
