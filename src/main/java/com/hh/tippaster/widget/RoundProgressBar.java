package com.hh.tippaster.widget;

import android.content.Context;
import android.graphics.Canvas;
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

    /**
     * Clamps to [0, max]; with max 100, 150 becomes 100 and -5 becomes 0. postInvalidate lets this
     * be called off the UI thread.
     */
    public synchronized void setValue(final int value) {
        this.value = Math.min(max, Math.max(0, value));
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getWidth();
        throw null;
    }
}
