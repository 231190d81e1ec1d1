/*
 * Wraps one interstitial load. loadAd creates a new ad object for the slot and starts loading it
 * with the shared load callback. configCallback makes that same call once the mediation config is
 * ready, using whatever slotId holds at that moment, so slotId must be set before the callback
 * fires.
 */
package app.ads;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;

/**
 * Holds one interstitial ad request: loads the ad for a slot now, or through configCallback once the
 * mediation config has loaded.
 */
public class InterstitialAdWrapper {

    public final Activity activity;
    public final GMInterstitialFullAdLoadCallback loadCallback;
    /**
     * Replaced on every loadAd, so only the latest request is held; null after reset.
     */
    public GMInterstitialFullAd ad;
    public String slotId;

    public final GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadAd(slotId);
        }
    };

    public InterstitialAdWrapper(Activity activity, GMInterstitialFullAdLoadCallback loadCallback) {
        this.activity = activity;
        this.loadCallback = loadCallback;
    }

    public void loadAd(String slot) {
        // Each call makes a new ad object, and the previous one is no longer referenced here.
        ad = new GMInterstitialFullAd(activity, slot);
        ad.loadAd(loadCallback);
    }

    /**
     * Drops the ad: an ad already on screen stays there and keeps its listener.
     */
    public void reset() {
        ad = null;
    }
}
