// Stand-in for haibin CalendarView's WeekBar: the row of weekday headings (0 = Sunday), each drawn
// through onDrawWeek.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public abstract class WeekBar extends View {

    public WeekBar(Context context) {
        super(context);
    }

    protected abstract void onDrawWeek(Canvas canvas, int week, int x, int width);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), (int) (32 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() / 7;
        for (int week = 0; week < 7; week++) onDrawWeek(canvas, week, week * width, width);
    }
}
