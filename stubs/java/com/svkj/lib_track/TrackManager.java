/* Stand-in for the maker's tracking library (com.svkj.lib_track): it only holds the ad switch that the library
 * would fetch; nothing is tracked or sent. See README "Stand-ins". */
package com.svkj.lib_track;

import android.os.Handler;
import android.os.Looper;

/** The switch is "1" (ads on) unless a test or the host run sets it, e.g. setSwitch("0") for ads off. */
public class TrackManager {
    public interface OnTrackSwitchCallback {
        void onFinish(String switchValue, String extra);
    }

    private static final TrackManager INSTANCE = new TrackManager();
    private static volatile String switchValue = "1";

    public static TrackManager getInstance() {
        return INSTANCE;
    }

    public static void setSwitch(String value) {
        switchValue = value;
    }

    public String getSwitchValue() {
        return switchValue;
    }

    /** Hands the switch to the callback on the main looper, as the library does once its fetch ends. */
    public void setTrackSwitchCallback(final OnTrackSwitchCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFinish(switchValue, "");
            }
        });
    }
}
