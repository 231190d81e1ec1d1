/*
 * Runs the launch screen. It reads the intent to tell a cold start from a return from background
 * or a relaunch, then runs a 30 ms progress loop that starts a splash ad load once the stored
 * server config and the mediation SDK allow it. The loop, the ad listener, the lifecycle callbacks
 * and finishSplash share flags (adLoading, adShowing, adClicked, paused, stopped, splashType) that
 * decide when the splash ends. finishSplash caches the shown ad in AdCache for a small-window
 * display, then either restarts the loop for another round or opens MainActivity. A cold start
 * goes through the privacy dialog and an OAID request handled by OaidCallback.
 */
package com.hh.tippaster.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashMinWindowListener;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.hh.tippaster.MyApplication;
import com.hh.tippaster.R;
import com.hh.tippaster.bean.LoginInfo;
import com.hh.tippaster.bean.MyAppServerConfigInfo;

import helper.ApiHelper;

import app.ext.device.oaid.OaidHelper;
import app.ads.AdCache;
import app.ads.SplashAnimatorListener;
import app.net.DefaultStickerClient;
import app.net.StickerClient;
import app.net.interceptor.ResultCallback;
import app.splash.OaidCallback;
import app.splash.SplashListenerHolder;
import app.splash.SplashLoadCallback;
import app.splash.UserInfoCallback;
import app.common.util.AccountPrefs;
import app.common.util.AdStatistics;
import app.ui.dialog.PrivacyPolicyDialog;
import app.ui.listener.ConfirmCancelListener;

import java.lang.ref.SoftReference;

/**
 * 启动页
 */
public class HomeSplashActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    public static final String TAG = "Keyboard_" + HomeSplashActivity.class.getSimpleName();
    //CSJ
    public String adSlotId = "YOUR_SPLASH_AD_UNIT_ID";

    public GMSplashAd splashAd;
    public FrameLayout splashContainer;
    public ProgressBar progressBar;

    /**
     * loadSplashAd sets this to true before loading. While it is true, the progress loop starts no
     * new load and stops the bar at 30 or 90.
     */
    public boolean adLoading = false;
    /**
     * waitForMinWindow, adClicked and paused must all be true for onAdDismiss to leave the finish
     * to onResume.
     */
    public boolean waitForMinWindow = false;
    public boolean adClicked = false;
    public boolean paused = false;
    /**
     * Set in onStop, so the next onResume finishes the splash instead of showing it again.
     */
    public boolean stopped;
    /**
     * Set by onAdShow. It stops the progress loop from posting itself again and keeps the loop
     * from ending the splash at 100.
     */
    public boolean adShowing = false;
    public MinWindowListener minWindowListener;

    /**
     * Counts splash rounds: finishSplash decrements it. From the initial 1, one call reaches 0 and
     * the splash leaves. From 2, the first call drops it to 1 and restarts the loop for another
     * ad. It also picks the cap while loading: 30 for 2, 90 for 1.
     */
    public int splashType = 1;
    public MyAppServerConfigInfo serverConfig;
    //进度条校准方法
    public Runnable progressRunnable = new Runnable() {
        // Each tick moves the bar one step, so with no load running it goes from 0 to 100 in about
        // 100 ticks, roughly 3 s. During a load it holds at the cap while adLoading stays true. It
        // posts itself again every 30 ms only while no ad is showing. At 100 it ends the splash
        // unless an ad is showing.
        @Override
        public void run() {
            // A destroyed splash stops the chain: no ad load and no main screen from it.
            if (isDestroyed()) {
                return;
            }

            //开屏广告进度条到头判断
            if (progressBar.getProgress() == 100) {
                if (!adShowing) {
                    finishSplash();
                }
            } else {
                if (!adLoading) {
                    progressBar.setProgress(progressBar.getProgress() + 1);
                } else {
                    if (progressBar.getProgress() < 30 && splashType == 2) {
                        progressBar.setProgress(progressBar.getProgress() + 1);
                    } else if (progressBar.getProgress() < 90 && splashType == 1) {
                        progressBar.setProgress(progressBar.getProgress() + 1);
                    }
                }
                // Once an ad shows, the loop stops here; finishSplash posts it again when
                // splashType returns to 1.
                if (!adShowing) {
                    //每30毫秒校准一次
                    new Handler().postDelayed(progressRunnable, 30);
                }
                //获取的广告配置
                MyAppServerConfigInfo configInfo = AccountPrefs.getAppConfigInfo(HomeSplashActivity.this);
                // The load starts on the first tick where the config allows screen ads and the SDK
                // config has loaded. After that, adLoading blocks repeat loads.
                if (configInfo != null && configInfo.canShowScreenAD() && GMMediationAdSdk.configLoadSuccess()) {
                    if (!adLoading) {
                        loadSplashAd(HomeSplashActivity.this);
                    }
                }
            }
        }
    };
    public boolean backToFront = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set Full Screen
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_buguan);

        splashContainer = findViewById(R.id.splash_container);
        progressBar = findViewById(R.id.progressBar);

        //被带到前台时触发
        if ((HomeSplashActivity.this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            //若开屏广告sdk的配置拉取失败 or 后台服务器广告开关关闭，关闭启动页
            serverConfig = AccountPrefs.getAppConfigInfo(this);
            // On a relaunch the splash continues only if both the SDK config and the server switch
            // allow a screen ad; otherwise it closes at once. Either way, the extras and the
            // consent check below are skipped.
            if (!GMMediationAdSdk.configLoadSuccess() || serverConfig == null || !serverConfig.canShowScreenAD()) {
                finish();
                return;
            }
            System.out.println( "点击APP启动图标");
            new Handler().postDelayed(progressRunnable, 30);
            return;
        }
        Intent intent = getIntent();
        // With a null intent, nothing is started here.
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // This extra marks a return from background; finishSplash then closes the splash
            // without starting MainActivity.
            backToFront = bundle.getBoolean("backToFront", false);
        }

        //(2)从背景切换到前台
        if (backToFront) {
            serverConfig = AccountPrefs.getAppConfigInfo(this);
            if (serverConfig != null && serverConfig.canShowScreenAD() && GMMediationAdSdk.configLoadSuccess()) {
                new Handler().postDelayed(progressRunnable, 30);
                return;
            } else {
                finish();
                return;
            }
        }

        // When consent is already stored, the cold start continues through OaidCallback; this
        // branch does not post the progress loop.
        if (AccountPrefs.isAgreed(this)) {
            //(1)冷启动
            OaidHelper.request(this, new OaidCallback(this));
        } else {
            // First start: agreeing stores the flag and goes on with the OAID step; disagreeing
            // finishes this activity (ExitClickListener).
            new PrivacyPolicyDialog(this, new ConfirmCancelListener() {
                @Override
                public void onConfirm() {
                    // commit() writes synchronously, so the flag is stored before the OAID request
                    // starts; MainActivity.initView writes the same key in the same file.
                    getSharedPreferences("JUZHEN_Account_DATA", MODE_PRIVATE).edit().putBoolean("agree", true).commit();
                    OaidHelper.request(HomeSplashActivity.this, new OaidCallback(HomeSplashActivity.this));
                }

                @Override
                public void onCancel() {
                }
            });
        }

    }



    /**
     * Callers are the progress loop at 100, dismiss and skip, the min-window start when the ad is
     * not shown in place, and onResume.
     */
    public final void finishSplash() {
        splashType--;
        if (splashAd != null && splashContainer != null) {
            if (splashContainer.getChildCount() > 0) {
                //缓存开屏广告及其视图位置，供小窗使用
                AdCache cache = AdCache.getInstance();
                // The ad is held only through a SoftReference. The screen position and decor size
                // kept here let MinWindowListener fall back to the decor size when the content
                // view has no size yet.
                View splashView = splashContainer.getChildAt(0);
                View decorView = this.getWindow().getDecorView();
                cache.splashAdRef = new SoftReference<>(splashAd);
                new SoftReference<>(splashView);
                splashView.getLocationOnScreen(cache.splashLocation);
                cache.decorWidth = decorView.getWidth();
                cache.decorHeight = decorView.getHeight();
                cache.storeCache(MyApplication.getContext());
            }
        }

        // No transition animation is used for leaving.
        overridePendingTransition(0, 0);
        // The views are removed only after the ad view's location has been read above.
        splashContainer.removeAllViews();
        // With splashType back at 1, both flags are reset, so the next loop tick starts a fresh
        // load.
        if (splashType == 1) {
            //重置广告加载
            adLoading = false;
            //重置广告显示
            adShowing = false;
            //重新拉起进度条检测
            new Handler().postDelayed(progressRunnable, 30);
        } else {
            //是否从后台唤醒进入
            if (backToFront) {
                // A return from background only closes the splash.
                this.finish();
            } else {
                // 启动主页面
                this.startActivity(new Intent(this, MainActivity.class));
                //判断会员状态
                MyAppServerConfigInfo configInfo = AccountPrefs.getAppConfigInfo(this);
                if (configInfo != null && configInfo.getGoPay() == 0 && "1".equals(MyApplication.getUserInfo().getMemberStatus())) {
                }
                this.finish();
            }

        }

    }



    /**
     * Makes a new GMSplashAd on each call, so a retry after a failed show replaces the field. The
     * listener and SplashLoadCallback both act on this activity. Size example: a 1080 x 2340
     * screen at density 3 requests 1080 x 2460, since 40 dp adds 120 px to the height.
     */
    public static void loadSplashAd(HomeSplashActivity activity) {
        //加载前重置小窗状态
        AdCache.getInstance().minWindowActive = false;
        //创建开屏广告
        activity.splashAd = new GMSplashAd(activity, activity.adSlotId);
        //设置广告生命周期回调
        activity.splashAd.setAdSplashListener(activity.splashAdListener);
        //获取广告可视宽度
        int containerWidth = UIUtils.getScreenWidth(activity);
        //获取广告可视高度
        int containerHeight = UIUtils.getScreenHeight(activity) + ApiHelper.dp2px(activity, 40);

        //广告创建信息
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(containerWidth, containerHeight)
                .setSplashPreLoad(true)
                .setMuted(false)
                .setVolume(1)
                .setTimeOut(3000)
                .setSplashButtonType(1)
                .setDownloadType(1)
                .setSplashShakeButton(true)
                .build();

        //设置穿山甲自定义请求参数
        PangleNetworkRequestInfo pangleRequestInfo = new PangleNetworkRequestInfo("YOUR_PANGLE_APP_ID", "YOUR_PANGLE_CODE_ID");

        // adLoading is set before loadAd, so a loop tick during the request cannot start a second
        // load.
        activity.adLoading = true;
        activity.splashAd.loadAd(adSlot, null, new SplashLoadCallback(activity));
    }


    /**
     * Attached to every ad made in loadSplashAd. It reads splashType and the click and pause flags
     * at callback time, so its outcome depends on the state then.
     */
    public GMSplashAdListener splashAdListener = new GMSplashAdListener() {
        @Override
        public void onAdClicked() {
            // This flag feeds the deferred finish that onAdDismiss and onResume check.
            adClicked = true;
            Log.d(TAG, "onAdClicked");
            if (splashAd != null && splashAd.getShowEcpm() != null) {
                GMAdEcpmInfo ecpmInfo = splashAd.getShowEcpm();
                AdStatistics.reportEcpm(splashContainer, ecpmInfo, 0, 1);

            }
        }

        @Override
        public void onAdShow() {
            // Setting adShowing ends the progress loop, so from here the ad callbacks and onResume
            // end the splash.
            adShowing = true;
            ApiHelper.setAdState(0);
            if (splashAd == null) {
                return;
            }
            GMAdEcpmInfo ecpmInfo = splashAd.getShowEcpm();
            if (ecpmInfo != null) {
                AdStatistics.reportEcpm(splashContainer, ecpmInfo, 0, 0);
            }
            Log.d(TAG, "onAdShow");
        }


        @Override
        public void onAdDismiss() {
            Log.d(TAG, "onAdDismiss");
            //开屏广告数量
            if (splashType == 2) {
                AdStatistics.reportSplashShow(HomeSplashActivity.this, 1);
            } else {
                AdStatistics.reportSplashShow(HomeSplashActivity.this, 0);
            }
            // The finish is held back only when the min window is awaited, the activity was paused
            // and the ad was clicked. onResume then finishes using the same three flags once the
            // user returns.
            if (!waitForMinWindow || !paused || !adClicked) {
                finishSplash();
            }
        }
        @Override

        public void onAdSkip() {
            Log.d(TAG, "onAdSkip");
            //开屏广告数量
            if (splashType == 2) {
                AdStatistics.reportSplashShow(HomeSplashActivity.this, 1);
            } else {
                AdStatistics.reportSplashShow(HomeSplashActivity.this, 0);
            }
            // A skip ends the round with no min-window check.
            finishSplash();
        }

        @Override
        public void onAdShowFail(AdError adError) {
            Log.d(TAG, "onAdShowFail");
            // 展示失败，重新加载开屏广告
            // The failed ad is destroyed before its replacement is made.
            splashAd.destroy();
            // The retry uses the same slot settings and listener. adLoading is set again, so the
            // loop starts no parallel load.
            loadSplashAd(HomeSplashActivity.this);
        }
    };

    /**
     * Handles the small-window callbacks of a splash ad. It reaches the activity only through a
     * SoftReference and checks that reference before each use. mShowInCurrent chooses between
     * shrinking the ad inside this activity and finishing the splash at once.
     */
    public class MinWindowListener implements GMSplashMinWindowListener {
        public SoftReference<Activity> activityRef;
        public GMSplashAd splashAd;
        public View minWindowView;
        public boolean mShowInCurrent = false;
        public MinWindowListener(Activity activity, GMSplashAd splashAd, View minWindowView, boolean showInCurrent) {
            activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.minWindowView = minWindowView;
            mShowInCurrent = showInCurrent;
        }

        @Override
        public void onMinWindowStart() {
            Log.d(TAG, "onMinWindowStart");
            AdCache.getInstance().minWindowActive = true;
            if (mShowInCurrent) {
                Log.d(TAG, "onMinWindowStart mShowInCurrent true");
                // If any piece is missing, the shrink is skipped, while minWindowActive stays
                // true.
                if (activityRef.get() == null || splashAd == null || minWindowView == null) {
                    return;
                }
                AdCache cache = AdCache.getInstance();
                ViewGroup contentView = (ViewGroup) activityRef.get().findViewById(android.R.id.content);
                // showWindowDirect is tried first; the view is moved and animated by hand only
                // when it returns false.
                SplashListenerHolder listenerHolder = new SplashListenerHolder(MinWindowListener.this);
                //无法直接展示小窗时，手动将广告视图缩小到小窗位置
                if (contentView != null && !splashAd.showWindowDirect(cache.windowRect, cache.windowListener)) {
                    int[] minWindowSize = splashAd.getMinWindowSize();
                    // The size arrives in dp and is stored in px; with fewer than two values, the
                    // size already cached is used.
                    if (minWindowSize != null && minWindowSize.length >= 2) {
                        cache.minWindowWidth = ApiHelper.dp2px(MyApplication.getContext(), minWindowSize[0]);
                        cache.minWindowHeight = ApiHelper.dp2px(MyApplication.getContext(), minWindowSize[1]);
                    }
                    int[] location = new int[2];
                    minWindowView.getLocationOnScreen(location);
                    Context context = contentView.getContext();
                    int viewWidth = minWindowView.getWidth();
                    int viewHeight = minWindowView.getHeight();
                    int contentWidth = contentView.getWidth();
                    int contentHeight = contentView.getHeight();
                    // The content size can be 0 before layout, so the decor size saved by
                    // finishSplash is used instead.
                    int parentWidth = contentWidth == 0 ? cache.decorWidth : contentWidth;
                    int parentHeight = contentHeight == 0 ? cache.decorHeight : contentHeight;
                    int windowWidth = cache.minWindowWidth;
                    // Example: a 1080 x 2340 view and a 480 x 270 window give scaleX 0.44 and
                    // scaleY about 0.115.
                    float scaleX = (float) windowWidth / viewWidth;
                    int windowHeight = cache.minWindowHeight;
                    float scaleY = (float) windowHeight / viewHeight;
                    // For side 0, the window sits marginHorizontal from the left edge; otherwise
                    // it sits at that margin from the right. With parent width 1080, margin 30 and
                    // window 480, x is 1080 - 30 - 480 = 570. y leaves marginBottom below the
                    // window.
                    float targetX = cache.side == 0 ? cache.marginHorizontal : parentWidth - cache.marginHorizontal - windowWidth;
                    float targetY = parentHeight - cache.marginBottom - windowHeight;
                    ViewParent parent = minWindowView.getParent();
                    // The view is detached and re-added to the content view at its current pixel
                    // size, so the animation runs over the content.
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(minWindowView);
                    }
                    contentView.addView(minWindowView, new FrameLayout.LayoutParams(viewWidth, viewHeight));
                    FrameLayout windowLayout = new FrameLayout(context);
                    // A top-left pivot makes the scaled view's corner land on targetX and targetY.
                    minWindowView.setPivotX(0.0F);
                    minWindowView.setPivotY(0.0F);
                    // Tension 0 gives an ease-out with no overshoot. SplashAnimatorListener gets
                    // the start location, the target and a new FrameLayout.
                    minWindowView.animate().scaleX(scaleX).scaleY(scaleY).x(targetX).y(targetY)
                            .setInterpolator(new OvershootInterpolator(0.0F))
                            .setDuration(cache.animationDuration)
                            .setListener(new SplashAnimatorListener(cache, listenerHolder, minWindowView, contentView, targetX, location, targetY, windowLayout));
                }
            } else {
                //直接切换到首页
                Log.d(TAG, "onMinWindowStart mShowInCurrent false");
                // Without in-place display, the splash finishes as soon as the window starts.
                finishSplash();
            }

        }

        @Override
        public void onMinWindowPlayFinish() {
            Log.d(TAG, "onMinWindowPlayFinish");
            if (mShowInCurrent) {
                // The cached ad is dropped once it has played; MainActivity opens only if the
                // activity is still reachable.
                AdCache.getInstance().splashAdRef = null;
                if (activityRef.get() != null) {
                    Intent intent = new Intent(activityRef.get().getApplicationContext(), MainActivity.class);
                    activityRef.get().startActivity(intent);
                    activityRef.get().finish();
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The container is cleared before the ad is destroyed.
        splashContainer.removeAllViews();
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Read together with adClicked and waitForMinWindow; onResume does not clear it.
        paused = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 0, the login chain runs with either grant result.
        if (requestCode == 0) {
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                loginAndStart();
            } else {
                loginAndStart();
            }
        }
    }

    public final void loginAndStart() {
        // With no stored token, a login comes first; otherwise user info loads directly. Both
        // paths end in UserInfoCallback.
        if (TextUtils.isEmpty(AccountPrefs.getToken(this))) {
            ApiHelper.login(new ResultCallback() {
                @Override
                public void onSuccess(final Object data) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The response is cast to String and parsed as LoginInfo; a null body
                            // stops here with nothing saved and no user info loaded.
                            String json = (String) data;
                            // Both clients are reset before the new token is saved.
                            DefaultStickerClient.instance.reset();
                            StickerClient.instance.reset();
                            if (json != null) {
                                LoginInfo bean = ApiHelper.fromJson(json, LoginInfo.class);
                                AccountPrefs.saveToken(MyApplication.getContext(), bean.getAuthorization());
                                MyApplication.setUserId(bean.getUserId());
                                System.out.println( "bean:" + bean.getUserId());
                                //请求用户会员信息
                                loadConfig(HomeSplashActivity.this);
                            }
                        }
                    });
                }

                @Override
                public void onError(String code, String msg, String detailMsg) {
                    // The chain stops here; nothing in this class retries the login.
                    AdStatistics.showToast(HomeSplashActivity.this,"请先检查网络");
                }
            });
        } else {
            ApiHelper.loadUserInfo(MyApplication.getInstance(), new UserInfoCallback(this));
        }
    }

    /**
     * Static entry for the user-info step after a fresh login.
     */
    public static void loadConfig(HomeSplashActivity activity) {

            ApiHelper.loadUserInfo(MyApplication.getInstance(), new UserInfoCallback(activity));

    }


    @Override
    public void onResume() {
        // Until consent is stored, resuming never calls finishSplash, so the privacy dialog stays
        // in charge.
        if (!AccountPrefs.isAgreed(this)) {
            super.onResume();
            return;
        }
        // Coming back after onStop ends the splash instead of showing it again.
        if (stopped) {
            finishSplash();
        }
        // This is the deferred finish from onAdDismiss after a click took the user away.
        if (waitForMinWindow && paused && adClicked) {
            finishSplash();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

}
