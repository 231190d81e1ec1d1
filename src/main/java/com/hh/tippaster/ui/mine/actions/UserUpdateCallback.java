/*
 * Receives the profile fetched after the post-logout sign-in, stores it on MyApplication and posts
 * EB_UpdateUser(true) on the default EventBus so any registered subscriber can refresh. Errors are
 * ignored.
 */
package com.hh.tippaster.ui.mine.actions;

import com.hh.tippaster.MyApplication;
import com.hh.tippaster.bean.EB_UpdateUser;
import com.hh.tippaster.bean.UserInfo;
import com.hh.tippaster.ui.mine.SettingActivity;

import org.greenrobot.eventbus.EventBus;

import app.net.interceptor.ResultCallback;

public class UserUpdateCallback implements ResultCallback {
    public UserUpdateCallback(SettingActivity activity) {
    }

    @Override
    public void onSuccess(Object data) {
        UserInfo user = (UserInfo) data;
        MyApplication.setUserInfo(user);
        // The profile is stored before the event is posted, so subscribers handling it see the new
        // user.
        EventBus.getDefault().post(new EB_UpdateUser(true));
    }

    @Override
    public void onError(String code, String msg, String trace) {

    }
}
