package com.hh.tippaster.ui.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hh.tippaster.MyApplication;
import com.hh.tippaster.bean.LoginInfo;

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
        DefaultStickerClient.instance.reset();
        StickerClient.instance.reset();
    }

    void stop() {
        server.stop();
        System.clearProperty("tippaster.baseUrl");
        DefaultStickerClient.instance.reset();
        StickerClient.instance.reset();
        MyApplication.setUserInfo(null);
    }

    /** Idles the main looper until cond holds (network replies are posted there). */
    static void idleUntil(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 500 && !cond.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(cond.getAsBoolean());
    }

    /** Signs in the WeChat user of code, storing token and user id as the app does; returns the user id. */
    static String signIn(String code) throws InterruptedException {
        HashMap<String, Object> map = new HashMap<>();
        map.put("channel", "2");
        map.put("code", code);
        LoginInfo[] info = new LoginInfo[1];
        ApiHelper.request(DefaultStickerClient.getService().wxLogin(ApiHelper.toRequestBody(map)), new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                info[0] = (LoginInfo) data;
            }

            @Override
            public void onError(String c, String message, String originData) {
            }
        }, LoginInfo.class);
        idleUntil(() -> info[0] != null);
        AccountPrefs.saveToken(MyApplication.getContext(), info[0].authorization);
        MyApplication.setUserId(info[0].userId);
        DefaultStickerClient.instance.reset();
        return info[0].userId;
    }
}
