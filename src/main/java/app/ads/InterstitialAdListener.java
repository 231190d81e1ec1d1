/*
 * Reacts to show-time events of the interstitial ad that InterstitialAdHelper loaded. On show and
 * on click it takes the ad from the helper's loader wrapper, calls reset on the wrapper, then
 * reports the ad's show eCPM through AdStatistics. Both reports use type 4; the last argument is 0
 * for a show and 1 for a click. Close, show failure and video error on the "YOUR_AD_SLOT_ID" slot
 * each call ApiHelper.markSlotDone with the activity's local class name. The remaining callbacks
 * only log.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;

import app.common.util.AdStatistics;
import helper.ApiHelper;

/**
 * 插全屏广告的监听类
 */
public class InterstitialAdListener implements GMInterstitialFullAdListener {

    /**
     * The helper's fields are read when each event arrives, not copied at construction, so a later
     * loadAd on the same helper changes what these callbacks see.
     */
    public final InterstitialAdHelper adHelper;

    public InterstitialAdListener(InterstitialAdHelper helper) {
        this.adHelper = helper;
    }

    /**
     * 广告点击
     */
    @Override
    public void onInterstitialFullClick() {
        Log.d("Wallpaper", "onInterstitialFullClick");
        // Loader, wrapper and ad are each checked for null; any missing link ends the method with
        // no report.
        InterstitialAdLoader interstitialLoader = adHelper.interstitialLoader;
        if (interstitialLoader != null) {
            InterstitialAdWrapper wrapper = interstitialLoader.loader;
            if (wrapper != null) {
                GMInterstitialFullAd ad = wrapper.ad;
                // The ad is copied into a local before reset, so the report below uses it whatever
                // reset does to the wrapper.
                wrapper.reset();
                if (ad != null) {
                    GMAdEcpmInfo ecpmInfo = ad.getShowEcpm();
                    if (ecpmInfo == null) {
                        // Without show eCPM info, the click is not reported.
                        return;
                    }
                    ecpmInfo.getPreEcpm();
                    AdStatistics.reportEcpm(null, ecpmInfo, 4, 1);
                }
            }
        }
    }

    /**
     * 广告关闭回调
     */
    @Override
    public void onInterstitialFullClosed() {
        Log.d("Wallpaper", "onInterstitialFullClosed");
        // For this slot, a close is handled the same way as a show failure or a video error.
        if ("YOUR_AD_SLOT_ID".equals(adHelper.slotId)) {
            ApiHelper.markSlotDone(((Activity) adHelper.context).getLocalClassName());
        }
    }

    /**
     * 广告展示失败
     */
    @Override
    public void onInterstitialFullShowFail(@NonNull AdError adError) {
        Log.d("Wallpaper", "onInterstitialFullShowFail");
        if ("YOUR_AD_SLOT_ID".equals(adHelper.slotId)) {
            ApiHelper.markSlotDone(((Activity) adHelper.context).getLocalClassName());
        }
    }

    /**
     * 广告展示
     */
    @Override
    public void onInterstitialFullShow() {
        Log.d("AD_INner", "onInterstitialFullShow");
        // The show path also sets the ad state and reports a show with code 2 before the eCPM
        // report; these two calls run even when the loader chain is null.
        ApiHelper.setAdState(4);
        AdStatistics.reportShow((Activity) adHelper.context, 2);
        InterstitialAdLoader interstitialLoader = adHelper.interstitialLoader;
        if (interstitialLoader != null) {
            InterstitialAdWrapper wrapper = interstitialLoader.loader;
            if (wrapper != null) {
                GMInterstitialFullAd ad = wrapper.ad;
                // Same sequence as the click handler: the ad is kept in a local, the wrapper is
                // reset, then eCPM is reported with 0 for a show.
                wrapper.reset();
                if (ad != null) {
                    GMAdEcpmInfo ecpmInfo = ad.getShowEcpm();
                    if (ecpmInfo == null) {
                        return;
                    }
                    ecpmInfo.getPreEcpm();
                    AdStatistics.reportEcpm(null, ecpmInfo, 4, 0);
                }
            }
        }
    }

    /**
     * 广告点击离开
     */
    @Override
    public void onAdLeftApplication() {
        Log.d("Wallpaper", "onAdLeftApplication");
    }

    /**
     * 广告点击，打开广告
     */
    @Override
    public void onAdOpened() {
        Log.d("Wallpaper", "onAdOpened");
    }

    /**
     * Needed by the listener interface; here it only logs.
     */
    @Override
    public void onRewardVerify(@NonNull RewardItem rewardItem) {
        Log.d("Wallpaper", "onRewardVerify");
    }

    /**
     * 广告视频播放完成
     */
    @Override
    public void onVideoComplete() {
        Log.d("Wallpaper", "onVideoComplete");
    }

    /**
     * 广告视频播放错误
     */
    @Override
    public void onVideoError() {
        Log.d("Wallpaper", "onVideoError");
        // A video error on this slot calls markSlotDone, just as a close or show failure does.
        if ("YOUR_AD_SLOT_ID".equals(adHelper.slotId)) {
            ApiHelper.markSlotDone(((Activity) adHelper.context).getLocalClassName());
        }
    }

    /**
     * 视频播放跳过
     */
    @Override
    public void onSkippedVideo() {
        Log.d("Wallpaper", "onSkippedVideo");
    }
}
