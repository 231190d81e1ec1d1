/*
 * Shrinks and fades pages by their distance from the center. Positions are clamped to -1..1 and
 * then mapped to a weight that is 1 when a page is centered and 0 when it is one page away.
 */
package com.hh.tippaster.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleAlphaPageTransformer implements ViewPager.PageTransformer {
    public boolean alphaEnabled = true;
    public boolean scaleEnabled = true;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            position = -1;
        } else if (position > 1) { // (1,+Infinity]
            // This page is way off-screen to the right.
            position = 1;
        }
        //position   -1 -> -0   -0-> +1
        float tempPosition;
        // Folds both sides into one weight: position -0.25 and position 0.25 both give 0.75.
        if (position< 0 ) {
            tempPosition = 1 + position;
        } else {
            tempPosition = 1 - position;
        }
         //tempPosition   +0 -> +1   +1-> +0
        if (scaleEnabled) {
            float slope = 0.14999998F;
            // Scale goes from 0.85 to about 1.0. For example, position 0.5 gives weight 0.5 and
            // scale 0.925.
            float scale = 0.85f + slope * tempPosition;

            System.out.println("ScaleAlphaPageTransformer========position"+position);
            System.out.println("ScaleAlphaPageTransformer========slope"+slope);
            System.out.println("ScaleAlphaPageTransformer========tempScale"+tempPosition);
            System.out.println("ScaleAlphaPageTransformer========scaleValue"+scale);

            if (scale != 0) {
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        }
        if (alphaEnabled) {
            // Alpha goes from 0.7 to 1.0; weight 0.5 gives 0.85.
            float alpha = 0.7f + 0.3F * tempPosition;
            view.setAlpha(alpha);
        }
    }
}
