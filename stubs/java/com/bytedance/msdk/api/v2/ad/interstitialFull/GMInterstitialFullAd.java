/* Stand-in for the GroMore ad mediation SDK: no ad network, nothing is sent; see README "Stand-ins". */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.PlaceholderAdView;

/**
 * A full-screen interstitial. It loads (on the main looper) once the SDK config has loaded; showAd lays a
 * placeholder over the activity's content and reports onInterstitialFullShow; a click on it reports
 * onInterstitialFullClick, its "跳过" control removes it and reports onSkippedVideo and onInterstitialFullClosed.
 */
public class GMInterstitialFullAd {
    private GMInterstitialFullAdListener listener;
    private GMAdEcpmInfo showEcpm;
    private View view;
    private boolean loaded;

    /**
     * The activity and ad unit id are ignored here, whereas the real ad uses the unit id to
     * request an ad.
     */
    public GMInterstitialFullAd(Activity activity, String adUnitId) {
    }

    /**
     * Nothing is requested over the network: on the next main-looper turn the load succeeds only
     * if the config has loaded.
     */
    public void loadAd(final GMInterstitialFullAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!GMMediationAdSdk.configLoadSuccess()) {
                    callback.onInterstitialFullLoadFail(new AdError(-1, "ad config not loaded"));
                    return;
                }
                loaded = true;
                callback.onInterstitialFullAdLoad();
                callback.onInterstitialFullCached();
            }
        });
    }

    public boolean isReady() {
        return loaded && view == null;
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        if (!isReady() || content == null) {
            if (listener != null) {
                listener.onInterstitialFullShowFail(new AdError(-2, "ad not ready"));
            }
            return;
        }
        view = new PlaceholderAdView(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.getParent() != null && listener != null) {
                    listener.onInterstitialFullClick();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.getParent() == null) {
                    return;
                }
                content.removeView(view);
                if (listener != null) {
                    listener.onSkippedVideo();
                    listener.onInterstitialFullClosed();
                }
            }
        });
        content.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The shown ecpm is always "0" here.
        showEcpm = new GMAdEcpmInfo("0");
        if (listener != null) {
            listener.onInterstitialFullShow();
        }
    }

    public GMAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }
}
