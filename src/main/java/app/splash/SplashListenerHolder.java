/*
 * Adapts a HomeSplashActivity.MinWindowListener to AdCache.SplashAdCallback by keeping it in a
 * final field; no methods are declared here.
 */
package app.splash;

import com.hh.tippaster.ui.HomeSplashActivity;

import app.ads.AdCache;

public class SplashListenerHolder implements AdCache.SplashAdCallback {
    public final HomeSplashActivity.MinWindowListener listener;

    public SplashListenerHolder(HomeSplashActivity.MinWindowListener minWindowListener) {
        this.listener = minWindowListener;
    }
}
