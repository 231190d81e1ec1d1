/*
 * Places the splash ad into a small floating window when the shrink animation ends. It detaches
 * the splash view from its parent and resets its scale and position. It then adds the view
 * full-size into the wrapper FrameLayout and adds the wrapper to the container, sized to the
 * AdCache small-window width and height. The wrapper is moved into place by translation. Finally
 * it tells the GMSplashAd, reached by casting the callback to SplashListenerHolder, that the
 * small-window animation has finished.
 */
package app.ads;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;

import app.splash.SplashListenerHolder;

/**
 * 缩小动画监听类
 */
public class SplashAnimatorListener implements Animator.AnimatorListener {

    public final AdCache.SplashAdCallback callback;
    public final View view;
    public final ViewGroup container;
    public final float startX;
    /**
     * Two entries, x then y, added to the target position after it is converted to container
     * coordinates.
     */
    public final int[] offset;
    public final float startY;
    public final FrameLayout wrapper;
    public final AdCache splash;

    public SplashAnimatorListener(AdCache splash, AdCache.SplashAdCallback callback, View view, ViewGroup container, float startX, int[] offset, float startY, FrameLayout wrapper) {
        this.splash = splash;
        this.callback = callback;
        this.view = view;
        this.container = container;
        this.startX = startX;
        this.offset = offset;
        this.startY = startY;
        this.wrapper = wrapper;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (callback != null) {
            int duration = splash.animationDuration;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        //removeView
        if (view != null) {
            // The view must leave its current parent first, because ViewGroup.addView throws
            // IllegalStateException for a child that already has one.
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        // Scale and position are reset so the view fills the wrapper from its top-left, instead of
        // keeping any transform the animation left on it.
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setX(0f);
        view.setY(0f);
        int[] containerLocation = new int[2];
        container.getLocationOnScreen(containerLocation);
        // The screen start point becomes container-relative: with startX 900, container screen x
        // 40 and offset[0] 16, targetX is 900 - 40 + 16 = 876.
        float targetX = startX - containerLocation[0] + offset[0];
        float targetY = startY - containerLocation[1] + offset[1];
        wrapper.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The wrapper takes the small window's width and height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(splash.minWindowWidth, splash.minWindowHeight);
        container.addView(wrapper, params);
        // Translation moves the wrapper from where the container lays it out, rather than changing
        // its layout params.
        wrapper.setTranslationX(targetX);
        wrapper.setTranslationY(targetY);
        if (callback != null) {
            // The callback must be a SplashListenerHolder, or this cast throws ClassCastException.
            GMSplashAd splashAd = ((SplashListenerHolder) callback).listener.splashAd;
            if (splashAd != null) {
                splashAd.splashMinWindowAnimationFinish();
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
