/*
 * Receives the current user's profile after login, stores it app-wide on MyApplication and then
 * asks the Mine fragment to refresh; errors are ignored.
 */
package com.hh.tippaster.ui.mine.actions;

import com.hh.tippaster.MyApplication;
import com.hh.tippaster.bean.UserInfo;
import com.hh.tippaster.ui.mine.MineFragment;

import app.net.interceptor.ResultCallback;

public class UserInfoCallback implements ResultCallback {
    public final MineFragment fragment;

    public UserInfoCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object o) {
        UserInfo user = (UserInfo) o;
        MyApplication.setUserInfo(user);
        // The profile is stored first so it is in place when the fragment refreshes.
        fragment.updateUserInfo();
    }

    @Override
    public void onError(String code, String msg, String requestUrl) {

    }
}
