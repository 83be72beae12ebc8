/*
 * Paints the weekday headings centred in each column, using the default locale's short day names
 * read once at construction.
 */
package com.lornemex.studentsms.utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.WeekBar;

import java.text.DateFormatSymbols;

/**
 * Weekday headings of EventCalendarActivity: the short day names, Sunday first.
 */
public class CustomWeekBar extends WeekBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String[] names = new DateFormatSymbols().getShortWeekdays();

    public CustomWeekBar(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.DKGRAY);
    }

    @Override
    protected void onDrawWeek(Canvas canvas, int week, int x, int width) {
        // Size follows the bar's height at draw time. Adding a third of that size to the
        // mid-height baseline lowers the text to about the vertical centre.
        paint.setTextSize(getHeight() / 2.5f);
        // getShortWeekdays() is indexed from Calendar.SUNDAY (1).
        canvas.drawText(names[week + 1], x + width / 2f, getHeight() / 2f + paint.getTextSize() / 3, paint);
    }
}
