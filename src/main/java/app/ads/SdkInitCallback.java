/*
 * Logs the outcome of TTAdSdk's asynchronous initialisation, either success or the failure code
 * and message.
 */
package app.ads;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.ui.listener.BaseListener;

/**
 * SDK 初始化回调
 */
public class SdkInitCallback implements TTAdSdk.InitCallback {

    public final BaseListener helper;

    public SdkInitCallback(BaseListener helper) {
        this.helper = helper;
    }

    @Override
    public void success() {
        Log.e("AdSDKHelper", "TTAdSdk aysnc init success");
    }

    @Override
    public void fail(int code, String message) {
        // A failure leads to no retry or other action; the code and message appear only in the
        // log.
        Log.e("AdSDKHelper", "TTAdSdk aysnc init fail, code = " + code + " msg = " + message);
    }
}
