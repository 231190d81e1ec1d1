/* Stand-in for the Pangle ad SDK (TTAdSdk): no ad network, nothing is sent; see README "Stand-ins". */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** init reports success on the main looper, as the real SDK's asynchronous start would. */
public class TTAdSdk {
    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    /**
     * Ignores context and config and never calls fail, unlike the Pangle SDK.
     */
    public static void init(Context context, TTAdConfig config, final InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.success();
            }
        });
    }
}
