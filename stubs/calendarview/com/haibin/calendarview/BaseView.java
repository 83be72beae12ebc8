// Stand-in for haibin CalendarView's day views: lays the days given by its subclass out in rows of
// seven (Sunday first) under CalendarView and draws each through onDrawDay.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public abstract class BaseView extends View {
    protected int mItemWidth;
    protected int mItemHeight;

    BaseView(Context context) {
        super(context);
        mItemHeight = (int) (48 * getResources().getDisplayMetrics().density);
    }

    // The cells in order, null for an empty cell.
    abstract Calendar[] days(CalendarView calendarView);

    protected abstract void onDrawDay(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = (days((CalendarView) getParent()).length + 6) / 7;
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), rows * mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CalendarView calendarView = (CalendarView) getParent();
        Calendar[] days = days(calendarView);
        mItemWidth = getWidth() / 7;
        for (int i = 0; i < days.length; i++) {
            if (days[i] != null) {
                onDrawDay(canvas, days[i], i % 7 * mItemWidth, i / 7 * mItemHeight, calendarView.isSelected(days[i]));
            }
        }
    }

    Calendar dayAt(float x, float y) {
        Calendar[] days = days((CalendarView) getParent());
        int i = (int) (y / mItemHeight) * 7 + (int) (x * 7 / getWidth());
        return i >= 0 && i < days.length ? days[i] : null;
    }
}
