/*
 * Handles load results for the interstitial that InterstitialAdHelper requested. When a load
 * succeeds, it finds the ad through the helper's loader and wrapper. If the ad is ready, it
 * attaches the helper's listener and shows the ad at once on the helper's activity. A load failure
 * on the "YOUR_AD_SLOT_ID" slot calls ApiHelper.markSlotDone, as the listener's failure paths do.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;

import helper.ApiHelper;

/**
 * SDK 广告加载的反馈函数
 */
public class InterstitialLoadCallback implements GMInterstitialFullAdLoadCallback {

    public final InterstitialAdHelper adHelper;

    public InterstitialLoadCallback(InterstitialAdHelper helper) {
        this.adHelper = helper;
    }

    /**
     * 请求全屏广告的回调函数，广告准备好时立即展示
     */
    @Override
    public void onInterstitialFullAdLoad() {
        Log.e("Wallpaper", "load interaction ad success ! ");
        InterstitialAdHelper helper = this.adHelper;
        // helper.interstitialLoader is assigned only after the InterstitialAdLoader constructor
        // returns, so a load reported before then sees null here, or an earlier loader, and shows
        // nothing.
        InterstitialAdLoader interstitialLoader = helper.interstitialLoader;
        if (interstitialLoader != null) {
            GMInterstitialFullAd ad = interstitialLoader.loader.ad;
            // An ad that is not ready is neither shown nor retried.
            if (ad != null && ad.isReady()) {
                InterstitialAdLoader adLoader = helper.interstitialLoader;
                Activity activity = (Activity) helper.context;
                GMInterstitialFullAdListener listener = helper.listener;
                InterstitialAdWrapper wrapper = adLoader.loader;
                if (wrapper != null) {
                    GMInterstitialFullAd fullAd = wrapper.ad;
                    if (fullAd != null) {
                        // The listener is attached before showAd, so show, click and close events
                        // reach InterstitialAdListener.
                        fullAd.setAdInterstitialFullListener(listener);
                        adLoader.loader.ad.showAd(activity);
                    }
                }
            }
        }
    }

    /**
     * 全屏广告缓存成功回调
     */
    @Override
    public void onInterstitialFullCached() {
        // Only logs; showing has already been triggered from the load callback.
        Log.d("Wallpaper", "onFullVideoCached....缓存成功！");
    }

    /**
     * 请求全屏广告失败的回调
     */
    @Override
    public void onInterstitialFullLoadFail(@NonNull AdError adError) {
        // Only this slot calls markSlotDone; the error code and message for every slot go to the
        // log.
        if ("YOUR_AD_SLOT_ID".equals(adHelper.slotId)) {
            ApiHelper.markSlotDone(((Activity) adHelper.context).getLocalClassName());
        }
        Log.e("Wallpaper", "load interaction ad error : " + adError.code + ", " + adError.message);
    }
}
