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
        // The smaller of the two raw spec ints is passed for both dimensions, so width and height
        // are measured alike.
        super.onMeasure(
                widthMeasureSpec  > heightMeasureSpec ? heightMeasureSpec : widthMeasureSpec,
                widthMeasureSpec  > heightMeasureSpec ? heightMeasureSpec : widthMeasureSpec);
    }
}
