/*
 * Links the splash ad's load events to HomeSplashActivity by reaching into its fields directly. On
 * success it shows the ad and attaches a min-window listener; on failure it logs and ends the
 * splash.
 */
package app.splash;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.hh.tippaster.ui.HomeSplashActivity;

/**
 * The splash ad's load callback: shows the loaded ad in the splash container and registers the min-window
 * listener; a failed load goes on without an ad.
 */
public class SplashLoadCallback implements GMSplashAdLoadCallback {
    public final HomeSplashActivity activity;

    public SplashLoadCallback(HomeSplashActivity homeSplashActivity) {
        this.activity = homeSplashActivity;
    }

    @Override
    public void onSplashAdLoadSuccess() {
        // A load that finishes after the ad was cleared, or after the activity began finishing, is
        // ignored, so nothing is drawn into a closing screen.
        if (activity.splashAd == null || activity.isFinishing()) {
            return;
        }
        activity.splashAd.showAd(activity.splashContainer);
        // The ad's view is the container's first child; its min window is shown in the next screen.
        activity.minWindowListener = activity.new MinWindowListener(activity, activity.splashAd,
                activity.splashContainer.getChildAt(0), false);
        // Order matters: the container's child exists only after showAd has added it, so the
        // listener has to be built after showAd.
        activity.splashAd.setMinWindowListener(activity.minWindowListener);
    }

    @Override
    public void onSplashAdLoadFail(AdError adError) {
        Log.d(HomeSplashActivity.TAG, "onSplashAdLoadFail " + adError.message);
        // Without an ad, the splash ends at once.
        activity.finishSplash();
    }
}
