/*
 * Handles the server's reply to the settings screen's logout request; a failure only toasts the
 * server message.
 */
package com.hh.tippaster.ui.mine.actions;

import com.hh.tippaster.ui.mine.SettingActivity;

import helper.ApiHelper;
import app.common.util.AccountPrefs;
import app.common.util.AdStatistics;
import app.net.StickerClient;
import app.net.DefaultStickerClient;
import app.net.interceptor.ResultCallback;

public class LogoutCallback implements ResultCallback {
    public final SettingActivity activity;

    public LogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // Clear the local session, then sign in again as a fresh user
        DefaultStickerClient.instance.reset();
        StickerClient.instance.reset();
        // The token is saved as null before ApiHelper.login is called, so the new login starts
        // after the old token has been replaced.
        AccountPrefs.saveToken(activity, null);
        ApiHelper.login(new LogoutSuccessCallback(activity));
    }

    @Override
    public void onError(String code, String msg, String trace) {
        AdStatistics.showToast(activity, msg);
    }
}
