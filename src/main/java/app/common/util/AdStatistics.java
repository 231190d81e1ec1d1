/*
 * Static helpers for toasts, Glide image loading, the click-to-command wiring the bindings use,
 * drawable lookup by name, a persisted random device id, and ad reports. Each report method builds
 * a map of fields and hands it to report. report adds the login user id and posts the map through
 * ApiHelper with no callbacks, so replies and failures go unseen.
 */
package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.hh.tippaster.MyApplication;

import java.util.HashMap;
import java.util.UUID;

import app.lib.mvvm.binding.command.ViewCommand;
import app.net.DefaultStickerClient;
import helper.ApiHelper;

/**
 * Toasts, image loading, the local device id and the ad statistics sent to the server.
 */
public class AdStatistics {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A click on the view runs the command. Every binding passes throttleFirst false, so each click
     * runs it.
     */
    public static void bindCommand(View view, ViewCommand command, boolean throttleFirst) {
        // Replaces any earlier click listener on the view. A null command still installs a
        // listener, one that does nothing, so rebinding with no view model removes the old
        // command.
        view.setOnClickListener(v -> {
            if (command != null) {
                command.execute();
            }
        });
    }

    /**
     * Loads url into the view, cropped to fill it, with corners rounded by radius dp.
     */
    public static void loadImage(Context context, int radius, String url, ImageView imageView) {
        // radius is in dp and converted to px by ApiHelper.dp2px. CenterCrop runs before
        // RoundedCorners, so the corners are cut from the cropped image.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(ApiHelper.dp2px(context, radius))).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Loads a local resource id rather than a URL.
     */
    public static void loadPetImage(Context context, int resourceId, ImageView imageView) {
        Glide.with(context).load(resourceId).into(imageView);
    }

    /**
     * The id of the app's drawable of that name, 0 when there is none.
     */
    public static int getResourceId(String name) {
        Context context = MyApplication.getContext();
        // Searches the application's own package, through the app context rather than an activity.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * A random id made on first use and kept with the account data.
     */
    public static String getLocalDeviceId(Context context) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
        String id = prefs.getString("localDeviceId", "");
        // An empty stored value counts as missing. A new UUID is then made and committed
        // synchronously, and later calls return that same id.
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("localDeviceId", id).commit();
        }
        return id;
    }

    /**
     * Counts a shown ad of adType.
     */
    public static void reportShow(Activity activity, int adType) {
        // Sent with isClick 0 and no ecpm field.
        HashMap<String, Object> map = new HashMap<>();
        map.put("adType", adType);
        map.put("isClick", 0);
        report(map);
    }

    /**
     * Counts a splash ad that ended; second is 1 for the second splash of a start.
     */
    public static void reportSplashShow(Activity activity, int second) {
        // adType 0 marks the splash, and splashIndex carries the second argument.
        HashMap<String, Object> map = new HashMap<>();
        map.put("adType", 0);
        map.put("isClick", 0);
        map.put("splashIndex", second);
        report(map);
    }

    /**
     * Reports what a shown (isClick 0) or clicked (isClick 1) ad of adType earned.
     */
    public static void reportEcpm(View adView, GMAdEcpmInfo info, int adType, int isClick) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("adType", adType);
        map.put("isClick", isClick);
        // getPreEcpm is read from info, so info must not be null.
        map.put("ecpm", info.getPreEcpm());
        report(map);
    }

    public static void report(HashMap<String, Object> map) {
        // userId is added here for every report and replaces any userId the caller put in. It is
        // "" when no user id has been saved.
        map.put("userId", MyApplication.getLoginUserId());
        // Both callbacks are null, so nothing happens on reply or failure.
        ApiHelper.request(DefaultStickerClient.getService().initAdInfo(ApiHelper.toRequestBody(map)), null, null);
    }
}
