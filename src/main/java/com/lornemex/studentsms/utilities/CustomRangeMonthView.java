/*
 * Paints each month cell itself with one shared Paint, setting colour and size before every draw
 * so nothing carries over between cells. Layers go from back to front: selection band, day number,
 * main scheme text, then sub-scheme texts.
 */
package com.lornemex.studentsms.utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.RangeMonthView;

/**
 * Month grid of EventCalendarActivity: selected days on a pale band, the day number, the day's
 * scheme text under it in the scheme colour and its sub-scheme texts down the right edge.
 */
public class CustomRangeMonthView extends RangeMonthView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomRangeMonthView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDrawDay(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        float cx = x + mItemWidth / 2f;
        if (isSelected) {
            paint.setColor(0x3300897B);
            canvas.drawRect(x, y + 4, x + mItemWidth, y + mItemHeight - 4, paint);
        }
        paint.setTextSize(mItemHeight / 3f);
        paint.setColor(Color.BLACK);
        canvas.drawText(String.valueOf(calendar.getDay()), cx, y + mItemHeight / 2f, paint);
        // Scheme texts are half the day number's size: a 90-pixel-high cell gives a 30-pixel
        // number and 15-pixel scheme text.
        paint.setTextSize(mItemHeight / 6f);
        if (calendar.getScheme() != null) {
            paint.setColor(calendar.getSchemeColor());
            canvas.drawText(calendar.getScheme(), cx, y + mItemHeight * 0.85f, paint);
        }
        float line = y;
        for (Calendar.Scheme scheme : calendar.getSchemes()) {
            if (scheme.getScheme() == null) continue;
            // Each drawn sub-scheme moves down one text height from the cell top, so in a 90-pixel
            // cell the baselines fall at y+15, y+30 and so on, near the right edge. Entries with
            // null text take no line.
            line += paint.getTextSize();
            paint.setColor(scheme.getSchemeColor());
            canvas.drawText(scheme.getScheme(), x + mItemWidth - paint.getTextSize() / 2, line, paint);
        }
    }
}
