/*
 * Runs once the tracking switch result arrives. It builds a fresh config on the activity and maps
 * the switch to a value of 0 or 1. When the value is 0 it also starts the Pangle and mediation ad
 * SDKs. It then requests the server switch config with ServerConfigCallback as receiver, which
 * reads the config set here on both its success and error paths.
 */
package app.splash;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.hh.tippaster.MyApplication;
import com.hh.tippaster.bean.MyAppServerConfigInfo;
import com.hh.tippaster.ui.HomeSplashActivity;
import com.hh.tippaster.R;
import com.svkj.lib_track.TrackManager;

import java.util.HashMap;
import java.util.Random;

import app.ads.PrivacyConfig;
import app.ads.SdkInitCallback;
import app.net.DefaultStickerClient;
import helper.ApiHelper;

public class SplashAdConfigLoader implements TrackManager.OnTrackSwitchCallback {
    public final HomeSplashActivity activity;

    public SplashAdConfigLoader(HomeSplashActivity homeSplashActivity) {
        this.activity = homeSplashActivity;
    }

    @Override
    public void onFinish(String switchValue, String extra) {
        System.out.println("获取广告上报开关s:" + switchValue);
        System.out.println("获取广告上报开关s1:" + extra);
        // Replaces any earlier config, so each call starts from a new object that the later
        // callback will read.
        this.activity.serverConfig = new MyAppServerConfigInfo();
        // An empty callback value falls back to the value TrackManager already holds.
        if (TextUtils.isEmpty(switchValue)) {
            switchValue = TrackManager.getInstance().getSwitchValue();
        }
        // A nonzero switch maps to "0", and an empty or zero switch maps to "1"; for example, "1"
        // gives 0 and "0" gives 1. A non-numeric string makes parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(switchValue) && Integer.parseInt(switchValue) != 0) {
            this.activity.serverConfig.setValue("0");
        } else {
            this.activity.serverConfig.setValue("1");
        }
        // Both ad flags are set to "1" whatever the switch value was.
        this.activity.serverConfig.setInfoStreamAd("1");
        this.activity.serverConfig.setInsertScreenAd("1");
        // The ad SDKs are only initialized when the config value is 0
        if (this.activity.serverConfig.getValue() == 0) {
            MyApplication application = MyApplication.getInstance();
            SplashAdCallback splashAdCallback = new SplashAdCallback(this.activity);
            // Pangle init runs each time this branch is reached, with no guard flag, unlike the
            // mediation init below; its result goes to SdkInitCallback wrapping a
            // SplashAdCallback.
            TTAdSdk.init(application,
                    new TTAdConfig.Builder().appId("YOUR_PANGLE_APP_ID").useTextureView(true).appName("pangolin_demo")
                    .titleBarTheme(1).allowShowNotify(true).allowShowPageWhenScreenLock(true).debug(true)
                    .directDownloadNetworkType(4, 3).supportMultiProcess(true).needClearTaskReset().build(),
                    new SdkInitCallback(splashAdCallback));
            Context applicationContext = MyApplication.getInstance().getApplicationContext();
            // The static ApiHelper.gmSdkInitialized flag limits mediation init to one run per
            // process, even if onFinish is called again.
            if (!ApiHelper.gmSdkInitialized) {
                GMConfigUserInfoForSegment segment = new GMConfigUserInfoForSegment();
                // The user id gets a random suffix from 0 to 999; for example, a draw of 42 gives
                // "msdk-demo42".
                segment.setUserId("msdk-demo" + new Random().nextInt(1000));
                segment.setGender("male");
                segment.setChannel("xiaomi-muyu");
                segment.setSubChannel("sub-channelxiaomi-muyu");
                segment.setAge(999);
                segment.setUserValueGroup("msdk-demo-user-value-group");
                HashMap<String, String> customInfos = new HashMap<>();
                customInfos.put("aaaa", "test111");
                customInfos.put("bbbb", "test222");
                segment.setCustomInfos(customInfos);
                HashMap<String, Object> localExtra = new HashMap<>();
                localExtra.put("1111", "22222");
                localExtra.put("22222", "33333");
                localExtra.put("44444", "5555");
                GMAdConfig.Builder builder = new GMAdConfig.Builder().setAppId("YOUR_PANGLE_APP_ID")
                        .setAppName(applicationContext.getResources().getString(R.string.app_name)).setDebug(false);
                String androidId;
                // A failure to read the Android ID is printed and leaves the publisher DID null
                // instead of stopping the init.
                try {
                    androidId = Settings.Secure.getString(applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                } catch (Exception e) {
                    e.printStackTrace();
                    androidId = null;
                }
                GMMediationAdSdk.initialize(applicationContext,
                        builder.setPublisherDid(androidId).setOpenAdnTest(false).setConfigUserInfoForSegment(segment)
                        .setPangleOption(new GMPangleOption.Builder().setIsPaid(false).setTitleBarTheme(1)
                        .setAllowShowNotify(true).setAllowShowPageWhenScreenLock(true)
                        .setDirectDownloadNetworkType(4, 3).setIsUseTextureView(true).setNeedClearTaskReset()
                        .setKeywords("").build()).setPrivacyConfig(new PrivacyConfig()).setLocalExtra(localExtra).build());
                // Set only after initialize returns, so an exception thrown by it leaves the flag
                // false.
                ApiHelper.gmSdkInitialized = true;
            }
        }
        // The request is sent on both branches, after serverConfig is in place, because
        // ServerConfigCallback reads activity.serverConfig when the response or error arrives.
        ApiHelper.request(DefaultStickerClient.getService().getSwitch(2), new ServerConfigCallback(this.activity), MyAppServerConfigInfo.class);
    }
}
