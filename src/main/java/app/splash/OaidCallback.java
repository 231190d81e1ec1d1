/*
 * Receives the result of an OAID lookup and, on success or on error alike, registers a
 * SplashAdConfigLoader as the TrackManager switch callback so splash setup carries on. Only the
 * success path stores the value in MyApplication.oaid.
 */
package app.splash;

import com.hh.tippaster.MyApplication;
import com.hh.tippaster.ui.HomeSplashActivity;
import com.svkj.lib_track.TrackManager;

import oaid.helper.OaidResultListener;

public class OaidCallback implements OaidResultListener {
    public final HomeSplashActivity activity;

    public OaidCallback(HomeSplashActivity homeSplashActivity) {
        this.activity = homeSplashActivity;
    }

    @Override
    public void onOAIDGetComplete(String oaid) {
        System.out.println("获取OAID");
        MyApplication.oaid = oaid;
        TrackManager.getInstance().setTrackSwitchCallback(new SplashAdConfigLoader(this.activity));
    }

    @Override
    public void onOAIDGetError(Exception exception) {
        // The error path skips storing the OAID but still hands control on, so splash setup
        // continues without one.
        TrackManager.getInstance().setTrackSwitchCallback(new SplashAdConfigLoader(this.activity));
    }
}
