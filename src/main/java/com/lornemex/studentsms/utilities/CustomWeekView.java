/*
 * Paints each day of a week row with one shared Paint, whose colour and size are set before each
 * use. It draws a translucent circle behind the selected day, the centred day number, and a
 * 4-pixel dot low in the cell for days with a scheme.
 */
package com.lornemex.studentsms.utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

/**
 * Week row of EventCalendarActivity: the day number, circled when selected, over a dot in the
 * scheme colour on marked days.
 */
public class CustomWeekView extends WeekView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomWeekView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDrawDay(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        float cx = x + mItemWidth / 2f;
        float cy = y + mItemHeight / 2f;
        if (isSelected) {
            paint.setColor(0x3300897B);
            // The radius is half the cell's shorter side less 4, so the circle fits non-square
            // cells; a 120 by 90 cell gets radius 41.
            canvas.drawCircle(cx, cy, Math.min(mItemWidth, mItemHeight) / 2f - 4, paint);
        }
        paint.setTextSize(mItemHeight / 3f);
        paint.setColor(Color.BLACK);
        canvas.drawText(String.valueOf(calendar.getDay()), cx, cy + paint.getTextSize() / 3, paint);
        if (calendar.getScheme() != null) {
            paint.setColor(calendar.getSchemeColor());
            canvas.drawCircle(cx, y + mItemHeight * 0.85f, 4, paint);
        }
    }
}
