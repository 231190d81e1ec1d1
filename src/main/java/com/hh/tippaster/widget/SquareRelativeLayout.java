package com.hh.tippaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec of the smaller size is passed for both dimensions, so width and height are
        // measured alike. Sizes are compared, not the raw ints, whose mode bits would decide.
        super.onMeasure(
                MeasureSpec.getSize(widthMeasureSpec) > MeasureSpec.getSize(heightMeasureSpec) ? heightMeasureSpec : widthMeasureSpec,
                MeasureSpec.getSize(widthMeasureSpec) > MeasureSpec.getSize(heightMeasureSpec) ? heightMeasureSpec : widthMeasureSpec);
    }
}
