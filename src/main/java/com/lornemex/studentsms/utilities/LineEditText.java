/*
 * Rules the field like notepaper by drawing its lines before the EditText paints its text, so the
 * text lies on top. One Rect and one light grey stroke Paint are reused for every line.
 */
package com.lornemex.studentsms.utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * A lined notepad EditText: draws a line under each line of text.
 */
public class LineEditText extends AppCompatEditText {
    private final Rect rect = new Rect();
    private final Paint paint = new Paint();

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < getLineCount(); i++) {
            // getLineBounds fills rect with the line's bounds and returns its baseline; the rule
            // goes 1 pixel below that baseline.
            int baseline = getLineBounds(i, rect) + 1;
            canvas.drawLine(rect.left, baseline, rect.right, baseline, paint);
        }
        super.onDraw(canvas);
    }
}
