/*
 * Status-bar colouring for an activity: setColor prepares the window flags and applies a colour
 * from calculateStatusColor, which darkens the given colour by the alpha.
 */
package com.jaeger.library;

import android.app.Activity;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

/**
 * 设置沉浸式状态栏
 *
 */
public class StatusBarUtil {

    public static final int FAKE_STATUS_BAR_VIEW_ID = R.id.statusbarutil_fake_status_bar_view;


    /**
     * 设置沉浸式状态栏，带透明度
     *
     * @param activity 要设置的activity
     * @param color    状态栏颜色值
     * @param alpha    透明度
     */
    public static void setColor(Activity activity, @ColorInt int color, @IntRange(from = 0, to = 255) int alpha) {
        // setStatusBarColor only takes effect while the window draws system bar backgrounds and
        // translucent status is cleared.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 设置透明度
        activity.getWindow().setStatusBarColor(calculateStatusColor(color, alpha));
    }

    /**
     * 透明度颜色混合
     *
     * @param src   源颜色
     * @param alpha 透明度
     * @return 混合后的颜色值
     */
    public static int calculateStatusColor(@ColorInt int src, int alpha) {
        // Zero returns src unchanged, keeping its own alpha byte; any other value yields an opaque
        // color.
        if (alpha == 0) {
            return src;
        }
        // 颜色透明度
        float a = 1 - alpha / 255f;
        // The colour's own alpha byte is dropped here, and only red, green and blue are scaled.
        int red = src >> 16 & 0xff;
        int green = src >> 8 & 0xff;
        int blue = src & 0xff;
        // Darkens each channel toward black by alpha/255, rounding to nearest; e.g. 0x0080FF with
        // alpha 128 gives 0xFF00407F, and 255 gives black.
        red = (int) (red * a + 0.5);
        green = (int) (green * a + 0.5);
        blue = (int) (blue * a + 0.5);
        // The result's alpha byte is always 0xff, whatever the source's alpha was.
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }
}
