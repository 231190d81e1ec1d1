/*
 * Handles the server config request sent by SplashAdConfigLoader: it saves a config through
 * AccountPrefs, then branches on whether a token is stored. With no token it calls loginAndStart,
 * otherwise loadConfig. Success and error end in the same branch, so the splash flow moves on
 * either way.
 */
package app.splash;

import android.text.TextUtils;

import com.hh.tippaster.bean.MyAppServerConfigInfo;
import com.hh.tippaster.ui.HomeSplashActivity;

import app.common.util.AccountPrefs;
import app.net.interceptor.ResultCallback;
import helper.ApiHelper;

public class ServerConfigCallback implements ResultCallback {
    public final HomeSplashActivity activity;

    public ServerConfigCallback(HomeSplashActivity homeSplashActivity) {
        this.activity = homeSplashActivity;
    }

    @Override
    public void onError(String code, String message, String originData) {
        MyAppServerConfigInfo serverConfig = this.activity.serverConfig;
        // When no config was built earlier, a fresh one with value "1" is saved, so the error path
        // always persists some config.
        if (serverConfig == null) {
            MyAppServerConfigInfo myAppServerConfigInfo = new MyAppServerConfigInfo();
            myAppServerConfigInfo.setValue("1");
            AccountPrefs.saveAppConfigInfo(this.activity, myAppServerConfigInfo);
        } else {
            AccountPrefs.saveAppConfigInfo(this.activity, serverConfig);
        }
        if (TextUtils.isEmpty(AccountPrefs.getToken(this.activity))) {
            this.activity.loginAndStart();
        } else {
            HomeSplashActivity.loadConfig(this.activity);
        }
    }

    @Override
    public void onSuccess(Object result) {
        MyAppServerConfigInfo myAppServerConfigInfo = (MyAppServerConfigInfo) result;
        // The server result is saved only when both it and the local config exist, with its value
        // replaced by the locally derived one; for example, a local 0 becomes "0". If either is
        // null, nothing is saved here.
        if (!(this.activity.serverConfig == null || myAppServerConfigInfo == null)) {
            myAppServerConfigInfo.setValue("" + this.activity.serverConfig.getValue());
            AccountPrefs.saveAppConfigInfo(this.activity, myAppServerConfigInfo);
        }
        System.out.println("configInfo======:" + ApiHelper.toJson(myAppServerConfigInfo));
        if (TextUtils.isEmpty(AccountPrefs.getToken(this.activity))) {
            this.activity.loginAndStart();
        } else {
            HomeSplashActivity.loadConfig(this.activity);
        }
    }
}
