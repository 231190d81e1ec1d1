/*
 * The Application subclass. onCreate stores the instance for static access and creates and
 * registers the WeChat API, so getContext, the user-id helpers and wxApi only work after it has
 * run. User info and ad bookkeeping live in static fields. The login user id is kept in the
 * JUZHEN_Account_DATA preferences, which AdStatistics also uses.
 */
package com.hh.tippaster;

import android.app.Application;
import android.content.Context;

import com.hh.tippaster.bean.UserInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

/**
 * The application: app-wide context, the signed-in user and the WeChat API.
 */
public class MyApplication extends Application {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public static MyApplication instance;
    public static String deviceId;
    public static String oaid = "";
    public static IWXAPI wxApi;
    // Activity classes whose interstitial has been requested (InterstitialAdHelper, ApiHelper.markSlotDone).
    public static HashMap<String, Boolean> adShownActivities;
    public static UserInfo userInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so anything later in startup can call getContext.
        instance = this;
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        // Registered under the same id it was created with.
        wxApi.registerApp(WX_APP_ID);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        // Throws NullPointerException if called before onCreate has set instance.
        return instance.getApplicationContext();
    }

    /**
     * Read before any login, so a user with no data stands in until the server's arrives.
     */
    public static UserInfo getUserInfo() {
        if (userInfo == null) {
            // Created lazily, so callers never get null. Even after setUserInfo(null), the next
            // read makes a new empty user.
            userInfo = new UserInfo();
        }
        return userInfo;
    }

    public static void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    // Kept beside the token (AccountPrefs), so a later start can ask for the user's info. Named so as
    // not to clash with the framework's hidden Context.getUserId().
    public static String getLoginUserId() {
        // Returns "" when no user id has been saved.
        return getContext().getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getString("userId", "");
    }

    public static void setUserId(String userId) {
        // commit writes before returning, so a read right after sees the new id.
        getContext().getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit().putString("userId", userId).commit();
    }
}
