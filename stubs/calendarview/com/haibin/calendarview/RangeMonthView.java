// Stand-in for haibin CalendarView's RangeMonthView: the grid of the month CalendarView shows;
// days in the chosen range (or the selected day) are drawn as selected.
package com.haibin.calendarview;

import android.content.Context;

import java.util.GregorianCalendar;

public abstract class RangeMonthView extends BaseView {

    public RangeMonthView(Context context) {
        super(context);
    }

    @Override
    Calendar[] days(CalendarView calendarView) {
        GregorianCalendar first = new GregorianCalendar(calendarView.year, calendarView.month - 1, 1);
        int offset = first.get(GregorianCalendar.DAY_OF_WEEK) - 1;
        int count = first.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
        Calendar[] days = new Calendar[offset + count];
        for (int d = 1; d <= count; d++) days[offset + d - 1] = calendarView.day(calendarView.year, calendarView.month, d);
        return days;
    }
}
