/*
 * Checks that RoundProgressBar draws a longer arc for a larger value. arcPixels sets the value,
 * draws the bar into a fresh 100×100 bitmap and counts the pixels exactly equal to the app's blue
 * colour. The test compares those counts at 25 and 75 of a maximum of 100.
 */
package com.hh.tippaster.widget;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.hh.tippaster.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The round progress drawn on a bitmap: the blue arc covers more of the track as the value grows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundProgressBarTest {

    private static int arcPixels(RoundProgressBar bar, int value) {
        bar.setValue(value);
        // A new bitmap on each call keeps the pixels of an earlier draw out of the count.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        int blue = MyApplication.getContext().getColor(com.hh.tippaster.R.color.blue);
        int count = 0;
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                count += bitmap.getPixel(x, y) == blue ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void arcGrowsWithTheValue() {
        RoundProgressBar bar = new RoundProgressBar(MyApplication.getContext(), null);
        bar.setMax(100);
        // Gives the bar the same 100×100 bounds as the bitmap before anything is drawn.
        bar.layout(0, 0, 100, 100);
        int quarter = arcPixels(bar, 25);
        int threeQuarters = arcPixels(bar, 75);
        assertTrue(quarter > 0);
        // From 25 to 75 of 100 the arc triples in length, so demanding more than double leaves
        // room for edge pixels yet still fails an arc that does not grow.
        assertTrue(threeQuarters > 2 * quarter);
    }
}
