/* Stand-in for the GroMore ad mediation SDK: no ad network, nothing is sent; see README "Stand-ins". */
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** The config counts as loaded once initialize ran; waiting callbacks hear it on the main looper. */
public class GMMediationAdSdk {
    private static boolean configLoaded;
    private static final List<GMSettingConfigCallback> waiting = new ArrayList<>();

    /**
     * Unlike the real SDK, fetches no config: both arguments are ignored, and the config counts as
     * loaded on the next main-looper turn.
     */
    public static void initialize(Context context, GMAdConfig config) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                configLoaded = true;
                List<GMSettingConfigCallback> callbacks = new ArrayList<>(waiting);
                waiting.clear();
                for (GMSettingConfigCallback callback : callbacks) {
                    callback.configLoad();
                }
            }
        });
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        waiting.add(callback);
    }
}
