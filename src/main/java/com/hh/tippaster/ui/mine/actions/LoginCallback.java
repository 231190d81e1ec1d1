/*
 * Completes a login started from the Mine screen. On success it resets the shared client, saves
 * the returned authorization token, records the user id, shows a success toast and chains a
 * user-info request whose callback refreshes the same fragment. On failure only the server message
 * is shown.
 */
package com.hh.tippaster.ui.mine.actions;

import com.hh.tippaster.MyApplication;
import com.hh.tippaster.bean.LoginInfo;
import com.hh.tippaster.ui.mine.MineFragment;

import helper.ApiHelper;
import app.common.util.AccountPrefs;
import app.common.util.AdStatistics;
import app.net.DefaultStickerClient;
import app.net.interceptor.ResultCallback;

public class LoginCallback implements ResultCallback {
    public final MineFragment fragment;

    public LoginCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String code, String msg, String requestUrl) {
        // Concatenating with an empty string turns a null message into the text "null" rather than
        // passing null to the toast.
        AdStatistics.showToast(fragment.getActivity(), "" + msg);
    }

    @Override
    public void onSuccess(Object o) {
        LoginInfo bean = (LoginInfo) o;
        DefaultStickerClient.instance.reset();
        AccountPrefs.saveToken(MyApplication.getContext(), bean.getAuthorization());
        MyApplication.setUserId(bean.getUserId());
        System.out.println("bean:" + bean.getUserId());
        AdStatistics.showToast(fragment.getActivity(), "登录成功！");
        // The user-info request is issued only after the token and user id are stored.
        ApiHelper.loadUserInfo(MyApplication.getInstance(),
                new UserInfoCallback(fragment));

    }
}
