/*
 * A single shared holder that passes splash-ad state from the splash screen to the next screen: a
 * soft reference to the ad, where its view stood, the window size, and the size, side, margins and
 * animation time of the small window. Every field is public and mutable, and there is no locking.
 */
package app.ads;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashMinWindowListener;

import java.lang.ref.SoftReference;

/**
 * Keeps the splash ad and where its view stood after the splash screen, and the size, place and animation
 * time of the small window the ad shrinks into.
 */
public class AdCache {

    /**
     * Told when the splash view has been moved into its small window.
     */
    public interface SplashAdCallback {
    }

    /**
     * Created eagerly when the class loads, so getInstance always returns this one object.
     */
    private static final AdCache INSTANCE = new AdCache();

    /**
     * Soft, so the ad can be dropped under memory pressure; readers must check get() for null.
     */
    public SoftReference<GMSplashAd> splashAdRef;
    public int[] splashLocation = new int[2];
    public int decorWidth;
    public int decorHeight;
    public boolean minWindowActive;
    public Rect windowRect;
    public GMSplashMinWindowListener windowListener;
    public int minWindowWidth;
    public int minWindowHeight;
    // 0 puts the small window at the left edge, otherwise at the right.
    public int side = 1;
    public int marginHorizontal;
    public int marginBottom;
    public int animationDuration = 300;

    public static AdCache getInstance() {
        return INSTANCE;
    }

    /**
     * Sizes the small window and its margins for this screen (in px), unless the SDK already gave a size.
     */
    public void storeCache(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A size that was already set wins. Only when either side is still 0 are both set to 90 by
        // 160 dp, which is 270 by 480 px at density 3.
        if (minWindowWidth == 0 || minWindowHeight == 0) {
            minWindowWidth = Math.round(90 * metrics.density);
            minWindowHeight = Math.round(160 * metrics.density);
        }
        // Unlike the size, the margins are recomputed on every call: 16 dp and 100 dp, which is 48
        // and 300 px at density 3.
        marginHorizontal = Math.round(16 * metrics.density);
        marginBottom = Math.round(100 * metrics.density);
    }
}
