/*
 * Draws a ring whose arc shows value as a share of max. setValue clamps the value and redraws, and
 * onDraw sizes everything from the view's width.
 */
package com.hh.tippaster.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RoundProgressBar extends View {
    public int max;
    public int value;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getValue() {
        return value;
    }

    public synchronized void setValue(final int value) {
        // Clamps the value into 0..max: with max 100, 150 becomes 100 and -5 becomes 0.
        this.value = Math.min(max, Math.max(0, value));
        // postInvalidate lets setValue be called from threads other than the UI thread.
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A gray circular track and, over it, a blue arc from the top sweeping value / max of it.
        float width = getWidth();
        // The stroke is a tenth of the width. Insetting the radius by half a stroke keeps the ring
        // inside the view. Only the width is used, so a square view is expected.
        float stroke = width / 10;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(getResources().getColor(com.hh.tippaster.R.color.gray));
        canvas.drawCircle(width / 2, width / 2, (width - stroke) / 2, paint);
        // Skipping the arc when max is 0 avoids dividing by zero. Value 25 of 100 sweeps 90
        // degrees.
        if (max > 0) {
            paint.setColor(getResources().getColor(com.hh.tippaster.R.color.blue));
            canvas.drawArc(stroke / 2, stroke / 2, width - stroke / 2, width - stroke / 2, -90, 360f * value / max, false, paint);
        }
    }
}
