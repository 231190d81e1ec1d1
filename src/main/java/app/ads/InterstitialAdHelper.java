/*
 * Decides whether to request a full-screen interstitial ad and starts its load, at once or after a
 * configured delay. loadAd gives up when the config disallows inner ads or the member status is
 * "1". For the "YOUR_AD_SLOT_ID" slot, it records the current activity so the ad is requested once
 * per activity. It then creates the show listener and an InterstitialAdLoader whose
 * InterstitialLoadCallback points back to this helper. That callback and the listener read
 * interstitialLoader, listener, slotId and context from this object, so all of them are shared
 * state.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.hh.tippaster.MyApplication;
import com.hh.tippaster.bean.MyAppServerConfigInfo;

import java.util.HashMap;

import app.common.util.AccountPrefs;

/**
 * 插入式广告
 */
public class InterstitialAdHelper {

    /**
     * Cast to Activity in loadAd and in both callback classes, so it must be an Activity.
     */
    public Context context;

    public InterstitialAdLoader interstitialLoader;
    public MyAppServerConfigInfo config;

    public GMInterstitialFullAdListener listener;
    public boolean loading = false;
    public String slotId;

    public InterstitialAdHelper(Context context) {
        this.context = context;
        // A missing stored config is replaced by a default instance, so loadAd can read config
        // without a null check.
        config = AccountPrefs.getAppConfigInfo(context);
        if (config == null) {
            config = new MyAppServerConfigInfo();
        }
    }

    public void loadAd(String slot) {
        if (config.canShowInnerAD() && !"1".equals(MyApplication.getUserInfo().getMemberStatus())) {
            this.slotId = slot;
            //如果是该广告位且记录表中当前activity已经显示过，就不再请求
            if ("YOUR_AD_SLOT_ID".equals(this.slotId) && MyApplication.adShownActivities != null && MyApplication.adShownActivities.containsKey(((Activity) context).getLocalClassName())) {
                // The activity's local class name is already in the shared map, so no second
                // request is made.
                return;
            }

            // The activity is marked before any ad is loaded or shown, so a later loadAd from the
            // same activity stops at the check above even if this load fails.
            if ("YOUR_AD_SLOT_ID".equals(this.slotId)) {
                String name = ((Activity) context).getLocalClassName();
                if (MyApplication.adShownActivities == null) {
                    MyApplication.adShownActivities = new HashMap<>();
                }
                MyApplication.adShownActivities.put(name, Boolean.TRUE);
            }

            listener = new InterstitialAdListener(this);

            // A delay of 0 builds the loader at once. Otherwise postDelayed treats the value as
            // milliseconds, and interstitialLoader keeps its earlier value until the runnable
            // runs.
            if (config.getInsertScreenAdTime() == 0) {
                interstitialLoader = new InterstitialAdLoader(((Activity) context), slot, new InterstitialLoadCallback(this));
            } else {
                // new Handler() binds to the calling thread's Looper, so loadAd must run on a
                // thread that has one, such as the main thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interstitialLoader = new InterstitialAdLoader(((Activity) context), slot, new InterstitialLoadCallback(InterstitialAdHelper.this));
                    }
                }, config.getInsertScreenAdTime());
            }
        }
    }
}
