package app.splash;

import com.hh.tippaster.ui.HomeSplashActivity;

import app.ads.SplashWindowHelper;

/**
 * Holds the given listener and implements no listener methods itself.
 */
public class SplashListenerHolder implements SplashWindowHelper.Listener {
    public final HomeSplashActivity.MinWindowListener listener;

    public SplashListenerHolder(HomeSplashActivity.MinWindowListener minWindowListener) {
        this.listener = minWindowListener;
    }
}
