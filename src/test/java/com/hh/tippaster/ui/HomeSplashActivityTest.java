/*
 * Runs HomeSplashActivity against the stub server and follows each start path: consent dialog,
 * login, either the splash ad in splashContainer or the progress bar, then the next activity.
 * Replies arrive on other threads, so runUntil alternates short real sleeps with main-looper
 * advances. next drains the shadow's started-activity queue, so each started intent is seen only
 * once.
 */
package com.hh.tippaster.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.bytedance.msdk.api.v2.ad.PlaceholderAdView;
import com.hh.tippaster.MyApplication;
import com.hh.tippaster.R;
import com.svkj.lib_track.TrackManager;

import java.time.Duration;
import java.util.concurrent.Callable;

import app.common.util.AccountPrefs;
import app.net.DefaultStickerClient;
import app.net.StickerClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StickerServer;

/** The start: consent, visitor login, user info, the splash ad or the progress bar, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeSplashActivityTest {
    private StickerServer server;

    @Before
    public void setUp() {
        // Each test gets a free port and a fresh baseUrl. Both client singletons are reset and the
        // user info is cleared, so no test inherits login state held in memory. The ad switch is
        // set to "1"; with "0" the tests expect no splash ad.
        server = StickerServer.start(0);
        System.setProperty("tippaster.baseUrl", server.baseUrl());
        DefaultStickerClient.instance.reset();
        StickerClient.instance.reset();
        MyApplication.setUserInfo(null);
        TrackManager.setSwitch("1");
    }

    @After
    public void tearDown() {
        server.stop();
        // Puts back the switch that some tests set to "0".
        TrackManager.setSwitch("1");
    }

    static HomeSplashActivity launch() {
        // ACTION_MAIN with the launcher category is a cold start; setup runs create, start and
        // resume.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(HomeSplashActivity.class, intent).setup().get();
    }

    /** Runs the main looper's clock and the server's replies until the condition holds. */
    static void runUntil(Callable<Boolean> condition) throws Exception {
        // At most 1000 passes, each with 5 ms of real sleep and 30 ms of looper time, which gives
        // a condition about 30 s of app time. The assert after the loop fails the test if the
        // condition still does not hold.
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        }
        assertTrue(condition.call());
    }

    static Intent next(HomeSplashActivity splash) {
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstStartAsksConsentLogsInShowsTheAdThenMain_secondStartUsesTheStoredToken() throws Exception {
        final HomeSplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A second of app time passes before agreeing, and the token must still be empty: nothing
        // logs in while the dialog is open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", AccountPrefs.getToken(splash));

        dialog.findViewById(R.id.agree_text).performClick();
        assertTrue(AccountPrefs.isAgreed(splash));
        assertFalse(dialog.isShowing());
        // Once the ad view is placed, the token and a visitor user are expected to be set, and no
        // activity may have been started while the ad shows.
        runUntil(() -> splash.splashContainer.getChildCount() > 0);
        String token = AccountPrefs.getToken(splash);
        assertFalse(token.isEmpty());
        assertFalse(MyApplication.getLoginUserId().isEmpty());
        assertTrue(MyApplication.getUserInfo().isVisitor());
        assertNull(next(splash));

        ((PlaceholderAdView) splash.splashContainer.getChildAt(0)).skip.performClick();
        // Skipping the ad is expected to start MainActivity and finish the splash.
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Second start: no dialog, the stored token loads the user info, the ad runs out.
        MyApplication.setUserInfo(null);
        final HomeSplashActivity again = launch();
        // The latest dialog is still the first start's, so the second start showed none.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        runUntil(() -> again.splashContainer.getChildCount() > 0);
        assertTrue(MyApplication.getUserInfo().isVisitor());
        // Without a skip, the ad is expected to end on its own and the splash to finish.
        runUntil(() -> again.isFinishing());
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
        assertEquals(token, AccountPrefs.getToken(again));
    }

    @Test
    public void disagreeLeavesWithoutLoggingIn() throws Exception {
        HomeSplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.disagree_text).performClick();
        assertTrue(splash.isFinishing());
        // Five seconds of app time, then 200 ms of real time and another idle, let any late server
        // reply land before the test checks that nothing was stored or started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AccountPrefs.isAgreed(splash));
        assertEquals("", AccountPrefs.getToken(splash));
        assertNull(next(splash));
    }

    @Test
    public void broughtToFrontShowsTheSplashAdAgain() throws Exception {
        // a cold start stores the server config and loads the ad SDK
        MyApplication.getContext().getSharedPreferences("JUZHEN_Account_DATA", 0).edit().putBoolean("agree", true).commit();
        final HomeSplashActivity first = launch();
        runUntil(() -> first.isFinishing());
        // A bring-to-front start without the launcher category must not finish at once; it is
        // expected to show the ad again.
        Intent front = new Intent(Intent.ACTION_MAIN).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        final HomeSplashActivity again = Robolectric.buildActivity(HomeSplashActivity.class, front).setup().get();
        assertFalse(again.isFinishing());
        runUntil(() -> again.splashContainer.getChildCount() > 0);
    }

    @Test
    public void leavingTheSplashStopsItsProgress() throws Exception {
        TrackManager.setSwitch("0");
        MyApplication.getContext().getSharedPreferences("JUZHEN_Account_DATA", 0).edit().putBoolean("agree", true).commit();
        ActivityController<HomeSplashActivity> controller = Robolectric.buildActivity(HomeSplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        HomeSplashActivity splash = controller.get();
        // Waits until the bar has moved, then takes the activity down. Five seconds later the bar
        // must still be below 100 and no next activity may have started.
        runUntil(() -> splash.progressBar.getProgress() > 0);
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash.progressBar.getProgress() < 100);
        assertNull(next(splash));
    }

    @Test
    public void adSwitchOffRequestsNoAdAndTheProgressBarLeadsToMain() throws Exception {
        // With switch "0" and consent already stored, there is no dialog and no splash ad object,
        // and the bar reaching 100 leads to MainActivity. The login still runs, since the token
        // ends up set.
        TrackManager.setSwitch("0");
        MyApplication.getContext().getSharedPreferences("JUZHEN_Account_DATA", 0).edit().putBoolean("agree", true).commit();
        final HomeSplashActivity splash = launch();
        assertNull(ShadowDialog.getLatestDialog());
        runUntil(() -> splash.isFinishing());
        assertNull(splash.splashAd);
        assertEquals(100, splash.progressBar.getProgress());
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        assertNotEquals("", AccountPrefs.getToken(splash));
    }
}
