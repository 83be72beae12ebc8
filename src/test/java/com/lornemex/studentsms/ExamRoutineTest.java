/*
 * Robolectric tests of the exam routine. The exam list opens a detail screen that lists each
 * subject with its date and start and end times. parseTime turns 24-hour times into the
 * twelve-hour text those rows show.
 */
package com.lornemex.studentsms;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lornemex.studentsms.ui.examRoutine.ExamRoutineActivity;
import com.lornemex.studentsms.ui.examRoutine.ExamRoutineDetailActivity;
import com.lornemex.studentsms.ui.examRoutine.ExamRoutineDetailAdapterKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lornemex.studentsms.Host.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ExamRoutineTest {

    /**
     * Waits until the screen's recycler_view adapter holds exactly count items, then lays it out
     * 1920 tall so the rows exist as children.
     */
    private static RecyclerView rows(android.app.Activity screen, int count) {
        RecyclerView rv = screen.findViewById(R.id.recycler_view);
        Host.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        Host.layout(rv, 1920);
        return rv;
    }

    @Test
    public void examRoutineListOpensTheSubjectsOfAnExam() {
        ExamRoutineActivity list = Host.open(Host.home(), R.id.examRoutine, ExamRoutineActivity.class);

        View exam = rows(list, 1).getChildAt(0);
        assertEquals("First term", text(exam, R.id.exam_type));
        exam.performClick();
        ExamRoutineDetailActivity detail = Host.next(list, ExamRoutineDetailActivity.class);

        View maths = rows(detail, 2).getChildAt(0);
        assertEquals("Maths", text(maths, R.id.subject));
        assertEquals("Start time: 10:00 AM", text(maths, R.id.start_time));
        // Start and end labels carry their own prefixes, with the times in twelve-hour form.
        assertEquals("End Time: 12:00 PM", text(maths, R.id.end_time));
        assertEquals("2026-12-14", text(maths, R.id.date));
    }

    @Test
    public void timesAreShownOnTheTwelveHourClock() {
        // Hour 12 stays 12 with PM, hour 00 becomes 12 with AM, and 14 becomes 2 PM without a
        // leading zero; text that is not a time comes back unchanged.
        assertEquals("12:30 PM", ExamRoutineDetailAdapterKt.parseTime("12:30:00"));
        assertEquals("12:05 AM", ExamRoutineDetailAdapterKt.parseTime("00:05:00"));
        assertEquals("2:05 PM", ExamRoutineDetailAdapterKt.parseTime("14:05:00"));
        assertEquals("soon", ExamRoutineDetailAdapterKt.parseTime("soon"));
    }
}
