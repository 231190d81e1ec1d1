/*
 * Decides on each move event whether the parent may intercept the gesture. Vertical drags, and
 * horizontal drags that go past the first or last page, are released to the parent. Other
 * horizontal drags are kept in the pager.
 */
package com.hh.tippaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class RollViewPager extends ViewPager {


    /**
     * Recorded only on ACTION_DOWN, so every move is compared with the point where the touch
     * began.
     */
    public int lastX = 0;
    public int lastY = 0;

    public RollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) ev.getX();
                lastY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int mx = (int) ev.getX();
                int my = (int) ev.getY();
                // Equal distances count as horizontal. The horizontal branches call getAdapter(),
                // so an adapter must be set by then.
                if (Math.abs(mx - lastX) < Math.abs(my - lastY)) {
                    //纵向滑动
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    //横向滑动
                    if (mx - lastX < 0) {
                        //手指向左滑动
                        if (getCurrentItem() == getAdapter().getCount() - 1) {
                            //且当前item为ViewPager的最后一个item
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (getCurrentItem() < getAdapter().getCount() - 1) {
                            //当前item不是ViewPager的最后一个item
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    } else {
                        //手指向右滑动
                        if (getCurrentItem() == 0) {
                            //且当前item为ViewPager的第一个item
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (getCurrentItem() > 0) {
                            //当前item不是ViewPager的第一个item
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }

                    }
                }
                break;
        }
        // The event always reaches ViewPager's own handling; this method only changes whether the
        // parent may intercept.
        return super.dispatchTouchEvent(ev);
    }


}
