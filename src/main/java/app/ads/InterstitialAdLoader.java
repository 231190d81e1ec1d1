/*
 * Wraps the activity and load callback in an InterstitialAdWrapper and starts loading the slot
 * when the mediation SDK's config has already loaded. Otherwise it registers the wrapper's config
 * callback with the SDK instead of loading.
 */
package app.ads;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;

public class InterstitialAdLoader {
    public InterstitialAdWrapper loader;

    public InterstitialAdLoader(Activity activity, String slot, GMInterstitialFullAdLoadCallback loadCallback) {
        this.loader = new InterstitialAdWrapper(activity, loadCallback);
        // The slot id is stored on the wrapper before either path runs.
        this.loader.slotId = slot;
        if (GMMediationAdSdk.configLoadSuccess()) {
            loader.loadAd(slot);
        } else {
            GMMediationAdSdk
                    .registerConfigCallback(loader.configCallback);
        }
    }
}
