/*
 * Measures a SquareRelativeLayout offered an exact width of 300 and an at-most height of 1000, and
 * expects both measured sides to be 300, the smaller offer.
 */
package com.hh.tippaster.widget;

import static org.junit.Assert.assertEquals;

import android.view.View.MeasureSpec;

import com.hh.tippaster.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The square layout takes the smaller of the sizes it is offered, whatever their modes. */
@RunWith(RobolectricTestRunner.class)
public class SquareRelativeLayoutTest {

    @Test
    public void anExactWidthUnderALargerAtMostHeightGivesASquareOfTheWidth() {
        SquareRelativeLayout layout = new SquareRelativeLayout(MyApplication.getContext(), null);
        // Under AT_MOST 1000 a plain layout could take up to 1000 high, but the square must stay
        // at 300.
        layout.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST));
        assertEquals(300, layout.getMeasuredWidth());
        assertEquals(300, layout.getMeasuredHeight());
    }
}
