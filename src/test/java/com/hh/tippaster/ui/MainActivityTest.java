/*
 * Builds MainActivity against the stub server and checks tab selection state, which fragments are
 * shown and hidden, the FloatWindowService start, back-key handling, and the login triggered by an
 * EB_WxLoginCode event. idle advances 100 ms of app time so posted fragment transactions and
 * clicks settle.
 */
package com.hh.tippaster.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.hh.tippaster.MyApplication;
import com.hh.tippaster.bean.EB_WxLoginCode;
import com.hh.tippaster.databinding.ActivityMainBindingImpl;
import com.hh.tippaster.service.FloatWindowService;

import java.time.Duration;

import app.common.util.AccountPrefs;
import app.net.DefaultStickerClient;
import app.net.StickerClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StickerServer;

/** MainActivity: home tab first, tab switches, back to home, back twice to leave; the WeChat code logs in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StickerServer server;

    @Before
    public void setUp() {
        // A fresh stub server on a free port, with both client singletons reset, so this test's
        // requests go only to it.
        server = StickerServer.start(0);
        System.setProperty("tippaster.baseUrl", server.baseUrl());
        DefaultStickerClient.instance.reset();
        StickerClient.instance.reset();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static boolean back(MainActivity main) {
        // Calls onKeyDown directly with a back key-down event; the returned flag says whether the
        // activity consumed the key.
        return main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void startsOnHomeSwitchesTabsAndBackTwiceLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityMainBindingImpl binding = (ActivityMainBindingImpl) main.binding;
        idle();
        assertSame(main.homeFragment, main.currentFragment);
        assertTrue(binding.homeIcon.isSelected());
        assertFalse(binding.mineLabel.isSelected());
        assertTrue(main.homeFragment.isAdded());
        // Starting the activity is expected to start FloatWindowService.
        assertEquals(FloatWindowService.class.getName(),
                shadowOf(main).getNextStartedService().getComponent().getClassName());

        binding.rightTab.performClick();
        idle();
        assertSame(main.mineFragment, main.currentFragment);
        assertTrue(binding.mineIcon.isSelected() && binding.mineLabel.isSelected());
        assertFalse(binding.homeIcon.isSelected() || binding.homeLabel.isSelected());
        assertTrue(main.mineFragment.isAdded());
        // Switching tabs hides the home fragment rather than removing it.
        assertTrue(main.homeFragment.isHidden());

        // Back on the mine tab goes home; on home the first back only warns, the second leaves.
        assertTrue(back(main));
        idle();
        assertSame(main.homeFragment, main.currentFragment);
        assertTrue(main.mineFragment.isHidden());
        assertTrue(binding.homeLabel.isSelected());
        assertFalse(binding.mineIcon.isSelected());
        // No looper time passes between these two presses. The first shows the warning toast and
        // leaves the activity open; the second finishes it.
        back(main);
        assertEquals("再点一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void weChatCodeLogsInThroughWxLogin() throws Exception {
        MyApplication.setUserInfo(null);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ActivityMainBindingImpl) main.binding).rightTab.performClick();
        idle();
        // The code is posted on the default EventBus, and the test waits until a nickname is set.
        // It then expects a stored token, a non-visitor user, and a nickname made of the fixed
        // prefix followed by the login user id.
        EventBus.getDefault().post(new EB_WxLoginCode("wx-code-7"));
        HomeSplashActivityTest.runUntil(() -> MyApplication.getUserInfo().getNikeName() != null);
        assertFalse(AccountPrefs.getToken(main).isEmpty());
        assertFalse(MyApplication.getUserInfo().isVisitor());
        assertEquals("微信用户" + MyApplication.getLoginUserId(), MyApplication.getUserInfo().getNikeName());
    }
}
