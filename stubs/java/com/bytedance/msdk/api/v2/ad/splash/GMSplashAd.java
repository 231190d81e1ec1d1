/* Stand-in for the GroMore ad mediation SDK: no ad network, nothing is sent; see README "Stand-ins". */
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.PlaceholderAdView;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/**
 * A splash ad. It loads (on the main looper) once the SDK config has loaded; showAd puts a placeholder into the
 * container and reports onAdShow; a click on it reports onAdClicked, its "跳过" control onAdSkip, and after
 * SHOW_MILLIS it reports onAdDismiss. It has no min window: the min-window listener is kept and never called.
 */
public class GMSplashAd {
    public static final long SHOW_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private GMSplashAdListener listener;
    private GMSplashMinWindowListener minWindowListener;
    private GMAdEcpmInfo showEcpm;
    private boolean loaded, ended, destroyed;
    private final Runnable dismiss = new Runnable() {
        @Override
        public void run() {
            end(false);
        }
    };

    /**
     * The activity and ad unit id are ignored in this stub, whereas the GroMore SDK uses the unit
     * id to request a splash ad.
     */
    public GMSplashAd(Activity activity, String adUnitId) {
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void setMinWindowListener(GMSplashMinWindowListener minWindowListener) {
        this.minWindowListener = minWindowListener;
    }

    /**
     * Here the slot options and request info are ignored and success rests only on the config
     * having loaded, whereas the SDK fetches an ad and can also fail for lack of fill.
     */
    public void loadAd(GMAdSlotSplash slot, PangleNetworkRequestInfo requestInfo, final GMSplashAdLoadCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (!GMMediationAdSdk.configLoadSuccess()) {
                    callback.onSplashAdLoadFail(new AdError(-1, "ad config not loaded"));
                    return;
                }
                loaded = true;
                callback.onSplashAdLoadSuccess();
            }
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded || destroyed) {
            if (listener != null) {
                listener.onAdShowFail(new AdError(-2, "ad not loaded"));
            }
            return;
        }
        container.addView(new PlaceholderAdView(container.getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ended && listener != null) {
                    listener.onAdClicked();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                end(true);
            }
        }), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The eCPM is always "0" in this stub, unlike the SDK, which reports the price of the ad
        // it showed.
        showEcpm = new GMAdEcpmInfo("0");
        if (listener != null) {
            listener.onAdShow();
        }
        handler.postDelayed(dismiss, SHOW_MILLIS);
    }

    private void end(boolean skipped) {
        if (ended || destroyed) {
            return;
        }
        ended = true;
        handler.removeCallbacks(dismiss);
        if (listener != null) {
            if (skipped) {
                listener.onAdSkip();
            } else {
                listener.onAdDismiss();
            }
        }
    }

    public GMAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    /** The stand-in ad can't show its own min window: the caller moves the view itself. */
    public boolean showWindowDirect(Rect rect, GMSplashMinWindowListener windowListener) {
        return false;
    }

    /** Null: the stand-in ad has no min-window size of its own. */
    public int[] getMinWindowSize() {
        return null;
    }

    public void splashMinWindowAnimationFinish() {
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacks(dismiss);
    }
}
