/*
 * Stores the user info response through MyApplication.setUserInfo, then posts the activity's
 * progressRunnable after 30 ms. Errors are ignored, so progressRunnable is not posted on failure.
 */
package app.splash;

import android.os.Handler;

import com.hh.tippaster.MyApplication;
import com.hh.tippaster.bean.UserInfo;
import com.hh.tippaster.ui.HomeSplashActivity;

import app.net.interceptor.ResultCallback;

public class UserInfoCallback implements ResultCallback {
    public final HomeSplashActivity activity;

    public UserInfoCallback(HomeSplashActivity homeSplashActivity) {
        this.activity = homeSplashActivity;
    }

    @Override
    public void onError(String code, String message, String originData) {
    }

    @Override
    public void onSuccess(Object result) {
        MyApplication.setUserInfo((UserInfo) result);
        // A Handler built with no arguments binds to the calling thread's Looper, so this must run
        // on a thread that has one.
        new Handler().postDelayed(this.activity.progressRunnable, 30L);
    }
}
