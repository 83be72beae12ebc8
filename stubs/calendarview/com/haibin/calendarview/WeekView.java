// Stand-in for haibin CalendarView's WeekView: the week (Sunday to Saturday) of the selected day,
// or of the first day of the month shown when none is selected.
package com.haibin.calendarview;

import android.content.Context;

import java.util.GregorianCalendar;

public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    @Override
    Calendar[] days(CalendarView calendarView) {
        Calendar base = calendarView.selected != null ? calendarView.selected : calendarView.day(calendarView.year, calendarView.month, 1);
        int offset = new GregorianCalendar(base.getYear(), base.getMonth() - 1, base.getDay()).get(GregorianCalendar.DAY_OF_WEEK) - 1;
        Calendar[] days = new Calendar[7];
        for (int i = 0; i < 7; i++) days[i] = calendarView.day(base.getYear(), base.getMonth(), base.getDay() - offset + i);
        return days;
    }
}
