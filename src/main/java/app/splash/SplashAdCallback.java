/*
 * Empty BaseListener handed to SdkInitCallback; its constructor ignores the activity passed in.
 */
package app.splash;

import com.hh.tippaster.ui.HomeSplashActivity;

import app.ui.listener.BaseListener;

public class SplashAdCallback implements BaseListener {
    public SplashAdCallback(HomeSplashActivity homeSplashActivity) {
    }
}
