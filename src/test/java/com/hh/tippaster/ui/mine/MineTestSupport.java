/*
 * Shared setup for the mine tests. start points both network clients at a fresh StickerServer, and
 * stop shuts it down and clears the signed-in user. signIn performs a full sign-in against the
 * server. Replies are posted to the main looper, so Reply.await and idleUntil poll it instead of
 * blocking.
 */
package com.hh.tippaster.ui.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hh.tippaster.MyApplication;
import com.hh.tippaster.bean.LoginInfo;
import com.hh.tippaster.bean.UserInfo;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import app.common.util.AccountPrefs;
import app.net.DefaultStickerClient;
import app.net.StickerClient;
import app.net.interceptor.ResultCallback;
import helper.ApiHelper;
import stubserver.StickerServer;

/** The stub server for the mine tests, a WeChat sign-in as the server grants it, and looper idling. */
class MineTestSupport {
    StickerServer server;

    void start() {
        server = StickerServer.start(0);
        System.setProperty("tippaster.baseUrl", server.baseUrl());
        // Both clients are reset after the property is set, so both are rebuilt once the base URL
        // names this server.
        DefaultStickerClient.instance.reset();
        StickerClient.instance.reset();
    }

    void stop() {
        server.stop();
        DefaultStickerClient.instance.reset();
        StickerClient.instance.reset();
        MyApplication.setUserInfo(null);
    }

    /** Idles the main looper until cond holds (network replies are posted there). */
    static void idleUntil(BooleanSupplier cond) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep plus a full idle, about five seconds in all. The
        // assert after the loop fails the test if the condition never held.
        for (int i = 0; i < 500 && !cond.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(cond.getAsBoolean());
    }

    /** Records a reply. */
    static class Reply implements ResultCallback {
        Object data;
        String message;
        /**
         * Set by either callback, so await also returns on an error; data then stays null.
         */
        boolean done;

        @Override
        public void onSuccess(Object data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onError(String code, String message, String originData) {
            this.message = message;
            done = true;
        }

        Object await() throws InterruptedException {
            idleUntil(() -> done);
            return data;
        }
    }

    /**
     * Signs in the WeChat user of code (a visitor when null), storing token and user id as the app
     * does, and loads the user's info into MyApplication; returns the user id.
     */
    static String signIn(String code) throws InterruptedException {
        HashMap<String, Object> map = new HashMap<>();
        map.put("channel", "2");
        // A visitor logs in with a device id and a WeChat user with a code; channel is always 2.
        map.put(code == null ? "deviceId" : "code", code == null ? "test-device" : code);
        Reply login = new Reply();
        ApiHelper.request(DefaultStickerClient.getService().wxLogin(ApiHelper.toRequestBody(map)), login, LoginInfo.class);
        LoginInfo info = (LoginInfo) login.await();
        AccountPrefs.saveToken(MyApplication.getContext(), info.authorization);
        MyApplication.setUserId(info.userId);
        // The token and user id are stored first and the client reset after them, so the user info
        // request goes through a client rebuilt after the sign-in.
        DefaultStickerClient.instance.reset();
        Reply user = new Reply();
        ApiHelper.loadUserInfo(MyApplication.getContext(), user);
        MyApplication.setUserInfo((UserInfo) user.await());
        return info.userId;
    }
}
