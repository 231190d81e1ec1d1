/*
 * Background service that owns one overlay window per kind, keyed in views. show builds a geometry
 * from the intent or from the stored history and adds a MyPetView through WindowManager. hide
 * removes the window. Both are reached from onCreate and from LivingReceiver, which runs on the
 * main thread, so views is only touched there. Battery broadcasts update the charge bar's
 * percentage while that bar is shown.
 */
package com.hh.tippaster.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.hh.tippaster.bean.PetHistoryInfo;
import com.hh.tippaster.widget.MyPetView;

import java.util.HashMap;

import app.common.util.AccountPrefs;
import helper.ApiHelper;

/**
 * The living island's overlay windows: the pet and the listener / charge notification bars, one
 * MyPetView each. Started by MainActivity, it shows what the stored switches and histories ask
 * for, then follows the PET_SHOW / PET_HIND, LISTENER_NOTIFY_SHOW / _HIDE and CHARGE_NOTIFY_SHOW /
 * _HIDE broadcasts; a show carries the geometry in the LIVING_VIEW_* extras, else the stored
 * history of that kind is used.
 */
public class FloatWindowService extends Service {

    /**
     * Shown views by kind: the action without its last word ("PET", "LISTENER_NOTIFY", "CHARGE_NOTIFY").
     */
    public HashMap<String, MyPetView> views = new HashMap<>();
    /**
     * Fetched in onCreate, and used to add and remove every overlay.
     */
    public WindowManager windowManager;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    public LivingReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        receiver = new LivingReceiver();
        IntentFilter filter = new IntentFilter();
        // Each kind gets a show action and a hide action. The pet's hide action is spelled
        // PET_HIND, and LivingReceiver relies on that exact action string.
        for (String kind : new String[]{"PET", "LISTENER_NOTIFY", "CHARGE_NOTIFY"}) {
            filter.addAction(kind + "_SHOW");
            filter.addAction(kind.equals("PET") ? "PET_HIND" : kind + "_HIDE");
        }
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering for it delivers the current
        // battery state at once.
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // From Android 13 the receiver is registered as not exported, so only this app and the
        // system can reach it. Battery broadcasts come from the system and still arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        // The pet switch is read straight from this preference file, while the other two switches
        // go through AccountPrefs.
        if (getSharedPreferences("JUZHEN_Account_DATA", MODE_PRIVATE).getBoolean("petStatus", false)) {
            show("PET", null);
        }
        if (AccountPrefs.isListenerNotifyEnabled(this)) {
            show("LISTENER_NOTIFY", null);
        }
        if (AccountPrefs.isChargeNotifyEnabled(this)) {
            show("CHARGE_NOTIFY", null);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system recreate the service after killing it. onCreate then runs
        // again and restores the windows from the stored switches.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound. It is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        // The keys are copied first, because hide removes entries from views while the loop runs.
        for (String kind : views.keySet().toArray(new String[0])) {
            hide(kind);
        }
    }

    /**
     * Any kind other than PET or LISTENER_NOTIFY is treated as CHARGE_NOTIFY.
     */
    public PetHistoryInfo history(String kind) {
        if (kind.equals("PET")) {
            return AccountPrefs.getPetHistory(this);
        }
        return kind.equals("LISTENER_NOTIFY") ? AccountPrefs.getListenerHistory(this) : AccountPrefs.getChargeHistory(this);
    }

    /**
     * Replaces the view of this kind by one at the geometry of the intent's extras, or of the stored
     * history when they are absent. Nothing is shown without a geometry or without overlay permission.
     */
    public void show(String kind, @Nullable Intent intent) {
        PetHistoryInfo info = history(kind);
        // The resource index extra alone decides whether the intent's geometry is used. Any of the
        // other four extras that is missing becomes 0.
        if (intent != null && intent.hasExtra("LIVING_VIEW_RESOURCE_INDEX")) {
            info = new PetHistoryInfo();
            info.resource = intent.getIntExtra("LIVING_VIEW_RESOURCE_INDEX", 0);
            info.width = intent.getIntExtra("LIVING_VIEW_WIDTH", 0);
            info.height = intent.getIntExtra("LIVING_VIEW_HEIGHT", 0);
            info.leftMargin = intent.getIntExtra("LIVING_VIEW_LEFT_MARGIN", 0);
            info.topMargin = intent.getIntExtra("LIVING_VIEW_TOP_MARGIN", 0);
        }
        // A null info means no geometry came with the intent and none is stored for this kind.
        if (info == null || !ApiHelper.canDrawOverlays(this)) {
            return;
        }
        // Removing the old window first keeps at most one overlay per kind.
        hide(kind);
        MyPetView view = new MyPetView(this);
        // The same arguments as PreViewPetActivity, so the overlay stands where the preview showed it.
        view.setupPet(info.resource, info.width, info.height, info.leftMargin, info.topMargin);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        // Top-left gravity makes x and y plain pixel offsets from the screen's top-left corner,
        // the same margins that MyPetView receives.
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        lp.x = info.leftMargin;
        lp.y = info.topMargin;
        windowManager.addView(view, lp);
        views.put(kind, view);
    }

    public void hide(String kind) {
        MyPetView view = views.remove(kind);
        if (view != null) {
            windowManager.removeView(view);
        }
    }

    public class LivingReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // The battery level is ignored unless the charge bar is shown and has its progress
                // view.
                MyPetView chargeView = views.get("CHARGE_NOTIFY");
                if (chargeView != null && chargeView.progressView != null) {
                    int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                    // Integer percent, for example level 57 with scale 100 gives 57, and level 3
                    // with scale 5 gives 60.
                    chargeView.setCharge(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale);
                }
                return;
            }
            // The kind is everything before the last underscore, so LISTENER_NOTIFY_SHOW gives
            // LISTENER_NOTIFY and PET_HIND gives PET.
            String kind = action.substring(0, action.lastIndexOf('_'));
            if (action.endsWith("_SHOW")) {
                show(kind, intent);
            } else {
                hide(kind);
            }
        }
    }
}
