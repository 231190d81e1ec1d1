/*
 * Static helpers used across the app. Requests build a JSON body with toRequestBody, take a call
 * from DefaultStickerClient's service and enqueue it through request. TypedApiCallback then hands
 * the parsed content to a ResultCallback. The ad fields and markSlotDone hold process-wide state
 * in statics and in MyApplication.
 */
package helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.hh.tippaster.MyApplication;
import com.hh.tippaster.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import app.common.util.AdStatistics;
import app.common.util.GsonHolder;
import app.common.util.SystemPropertyReflector;
import app.net.DefaultStickerClient;
import app.net.TypedApiCallback;
import app.net.interceptor.ResultCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * The app's shared helpers: JSON, requests to the server, sizes, system properties, overlay
 * permission, window style and the interstitial bookkeeping.
 */
public class ApiHelper {
    // Set once the mediation ad SDK has been initialised (SplashAdConfigLoader).
    public static boolean gmSdkInitialized;
    // The last ad state the ad callbacks reported (0 splash shown, 4 interstitial shown).
    public static int adState;

    public static <T> T fromJson(String json, Class<T> type) {
        // The app-wide Gson instance from GsonHolder is used for both directions.
        return GsonHolder.getInstance().getGson().fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GsonHolder.getInstance().getGson().toJson(object);
    }

    /**
     * A JSON request body holding the map.
     */
    public static RequestBody toRequestBody(Map params) {
        // The map is serialised with toJson and sent as UTF-8 JSON.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toJson(params));
    }

    /**
     * Sends the call; the reply's content reaches the callback parsed as type (see TypedApiCallback).
     */
    public static void request(Call<ResponseBody> call, ResultCallback callback, Class type) {
        // enqueue is asynchronous, and the callback runs when the reply or the failure arrives.
        call.enqueue(new TypedApiCallback(callback, type));
    }

    /**
     * Visitor login with the channel and a device id; the reply's content is handed on as its JSON text.
     */
    public static void login(ResultCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("channel", "2");
        Context context = MyApplication.getContext();
        // An empty MyApplication.deviceId falls back to the id from AdStatistics.
        map.put("deviceId", TextUtils.isEmpty(MyApplication.deviceId) ? AdStatistics.getLocalDeviceId(context) : MyApplication.deviceId);
        request(DefaultStickerClient.getService().wxLogin(toRequestBody(map)), callback, String.class);
    }

    /**
     * The stored user's info, handed on as a UserInfo.
     */
    public static void loadUserInfo(Context context, ResultCallback callback) {
        request(DefaultStickerClient.getService().getUserInfo(MyApplication.getLoginUserId()), callback, UserInfo.class);
    }

    /**
     * Records an operation (like, praise, ...) of the user on a resource.
     */
    public static void submitAction(String id, int operationType, int resourceType, ResultCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("resourcesId", id);
        // The numeric fields are sent as strings.
        map.put("operationType", operationType + "");
        map.put("resourcesType", resourceType + "");
        map.put("userId", MyApplication.getLoginUserId());
        // A null type is passed, so the reply's content gets no particular class from this call.
        request(DefaultStickerClient.getService().addOperation(toRequestBody(map)), callback, null);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Rounded to the nearest pixel, for example 3 dp at density 2.625 gives 7.875 + 0.5 =
        // 8.375, which becomes 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * android.os.SystemProperties.get(key), or def when it is unset or cannot be read.
     */
    public static String getSystemProperty(String key, String def) {
        // A null method means SystemPropertyReflector could not look it up, so every key gets the
        // default.
        if (SystemPropertyReflector.getPropertyMethod == null) {
            return def;
        }
        try {
            String value = (String) SystemPropertyReflector.getPropertyMethod.invoke(null, key);
            // An empty value counts as unset.
            return TextUtils.isEmpty(value) ? def : value;
        } catch (Exception e) {
            return def;
        }
    }

    public static boolean canDrawOverlays(Context context) {
        // Below Android M the overlay permission is granted at install time, so it is always true
        // there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * Opens the system screen that grants this app the overlay permission.
     */
    public static void requestOverlayPermission(Activity activity, int requestCode) {
        // The package URI opens this app's entry directly instead of the full list.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Lays the activity out under a transparent status bar (true), or back below an opaque one.
     */
    public static void setFullScreen(Activity activity, boolean fullScreen) {
        View decorView = activity.getWindow().getDecorView();
        if (fullScreen) {
            // Content is laid out under the status bar, and the stable flag keeps insets from
            // changing when the bars show or hide.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Clears all system UI flags. The status bar colour set for fullscreen is left as it
            // is.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    public static void setAdState(int state) {
        adState = state;
    }

    /**
     * Records that the interstitial of this activity class is done, so it is not requested again.
     */
    public static void markSlotDone(String activityName) {
        // The map is created on first use.
        if (MyApplication.adShownActivities == null) {
            MyApplication.adShownActivities = new HashMap<>();
        }
        MyApplication.adShownActivities.put(activityName, Boolean.TRUE);
    }

    // Bill categories; HomeTicketBean takes a bill's icon index from these.
    public static String[] getExpendClassify() {
        // A bill stores an index into this array, so entries must keep their order.
        return new String[]{"餐饮", "购物", "交通", "住房", "娱乐", "医疗", "教育", "其他"};
    }

    public static String[] getIncomeClassify() {
        return new String[]{"工资", "奖金", "理财", "兼职", "红包", "其他"};
    }
}
