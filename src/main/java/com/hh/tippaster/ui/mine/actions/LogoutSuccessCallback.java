package com.hh.tippaster.ui.mine.actions;

import com.hh.tippaster.MyApplication;
import com.hh.tippaster.bean.LoginInfo;
import com.hh.tippaster.ui.mine.SettingActivity;

import helper.ApiHelper;
import app.common.util.AccountPrefs;
import app.common.util.AdStatistics;
import app.net.interceptor.ResultCallback;

/**
 * Handles the login that follows logout; its result arrives as a JSON string, while LoginCallback
 * receives a LoginInfo.
 */
public class LogoutSuccessCallback implements ResultCallback {
    public final SettingActivity activity;

    public LogoutSuccessCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        String jsonStr = (String) data;
        // A null body skips everything, leaving the token cleared by LogoutCallback.
        if (jsonStr != null) {
            LoginInfo bean = ApiHelper.fromJson(jsonStr,
                    LoginInfo.class);
            AccountPrefs.saveToken(MyApplication.getContext(), bean.getAuthorization());
            MyApplication.setUserId(bean.getUserId());
            System.out.println("bean:" + bean.getUserId());
            AdStatistics.showToast(activity, "注销成功！");
            ApiHelper.loadUserInfo(MyApplication.getInstance(),
                    new UserUpdateCallback(activity));

        }
    }

    @Override
    public void onError(String code, String msg, String trace) {
        AdStatistics.showToast(activity, "请先检查网络");
    }
}
