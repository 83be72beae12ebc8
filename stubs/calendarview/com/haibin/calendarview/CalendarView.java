// Stand-in for haibin CalendarView's CalendarView: a plain vertical view holding the week bar,
// month view and week view made from the classes it is given. It keeps the month shown (today's at
// first), the day selected, the range chosen and the schemes set. A horizontal swipe pages the
// month (OnMonthChangeListener); a tap on a day selects it (OnCalendarSelectListener, isClick
// true). The week view stays hidden, as it does in a calendar never collapsed to one week.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {
    int year;
    int month;
    Calendar selected;
    private Calendar rangeStart;
    private Calendar rangeEnd;
    private Map<String, Calendar> schemes = new HashMap<>();
    private View weekBar;
    private BaseView monthView;
    private View weekView;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    private float downX;

    /**
     * The attributes are passed on but never read, so a month view or week bar named in XML is
     * ignored, unlike the library, which reads them; views appear only through the set methods.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        year = getCurYear();
        month = getCurMonth();
    }

    public void setMonthView(Class<?> cls) {
        monthView = (BaseView) create(cls);
        addViews();
    }

    public void setWeekBar(Class<?> cls) {
        weekBar = create(cls);
        addViews();
    }

    public void setWeekView(Class<?> cls) {
        weekView = create(cls);
        weekView.setVisibility(GONE);
        addViews();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public void setSelectCalendarRange(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        rangeStart = day(startYear, startMonth, startDay);
        rangeEnd = day(endYear, endMonth, endDay);
        refresh();
    }

    public void setSchemeDate(Map<String, Calendar> schemeDate) {
        schemes = new HashMap<>(schemeDate);
        refresh();
    }

    public void scrollToCalendar(int year, int month, int day) {
        showMonth(year, month);
        select(day(year, month, day), false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) downX = event.getX();
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        float dx = event.getX() - downX;
        // Only the down and up points count: a drag past a quarter of the width pages one month,
        // and nothing follows the finger as the library's paging view does.
        if (Math.abs(dx) > getWidth() / 4f) {
            showMonth(year, month + (dx < 0 ? 1 : -1));
        } else if (monthView != null && event.getY() >= monthView.getTop()) {
            Calendar day = monthView.dayAt(event.getX(), event.getY() - monthView.getTop());
            if (day != null) select(day, true);
        }
        return true;
    }

    // The day with the scheme set for it, if any; out-of-range fields roll over (day 0 is the last
    // day of the month before).
    Calendar day(int year, int month, int day) {
        GregorianCalendar date = new GregorianCalendar(year, month - 1, day);
        Calendar calendar = new Calendar();
        calendar.setYear(date.get(GregorianCalendar.YEAR));
        calendar.setMonth(date.get(GregorianCalendar.MONTH) + 1);
        calendar.setDay(date.get(GregorianCalendar.DAY_OF_MONTH));
        Calendar scheme = schemes.get(calendar.toString());
        return scheme != null ? scheme : calendar;
    }

    boolean isSelected(Calendar day) {
        String key = day.toString();
        return selected != null && key.equals(selected.toString())
                || rangeStart != null && key.compareTo(rangeStart.toString()) >= 0 && key.compareTo(rangeEnd.toString()) <= 0;
    }

    private void showMonth(int year, int month) {
        int months = year * 12 + month - 1;
        if (months == this.year * 12 + this.month - 1) return;
        this.year = months / 12;
        this.month = months % 12 + 1;
        refresh();
        if (monthChangeListener != null) monthChangeListener.onMonthChange(this.year, this.month);
    }

    private void select(Calendar day, boolean isClick) {
        selected = day;
        refresh();
        if (selectListener != null) selectListener.onCalendarSelect(day, isClick);
    }

    private View create(Class<?> cls) {
        try {
            return (View) cls.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(cls + " needs a public (Context) constructor", e);
        }
    }

    private void addViews() {
        removeAllViews();
        for (View view : new View[]{weekBar, monthView, weekView}) {
            if (view != null) addView(view);
        }
    }

    private void refresh() {
        requestLayout();
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).invalidate();
    }

    public interface OnCalendarSelectListener {
        /**
         * Never called by this stub, which has no minimum or maximum date; the library calls it
         * when a day outside its range is picked.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
