/*
 * Previews a floating pet or notification view over a random background, using the size and
 * position passed in the launching intent, and saves that layout when the user taps save. onCreate
 * copies the intent extras into the width, height, margin and resourceIndex fields. clickView
 * later writes those same fields into a history record and into a broadcast. When resourceIndex is
 * -2, onCreate registers a BatteryReceiver and onDestroy unregisters it. The receiver feeds the
 * charge percent to the preview view and posts battery details on the default EventBus.
 */
package com.hh.tippaster.ui.livinggroup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hh.tippaster.bean.EB_BatteryInfo;
import com.hh.tippaster.bean.PetHistoryInfo;
import com.hh.tippaster.widget.MyPetView;

import app.ads.InterstitialAdHelper;
import app.common.util.AccountPrefs;
import app.common.util.AdStatistics;
import helper.ApiHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.Random;

public class PreViewPetActivity extends AppCompatActivity {
    @BindView(2131297139)
    public MyPetView myPetView;
    @BindView(2131296468)
    public ImageView img_bg;

    /**
     * Non-null only when resourceIndex is -2, and onDestroy relies on that null check to decide
     * whether to unregister.
     */
    public BatteryReceiver batteryReceiver;
    // 需要保存的参数设置
    public int width = 0;
    /**
     * These keep their 0 defaults when the activity is started without extras.
     */
    public int height = 0;
    public int leftMargin = 0;
    public int topMargin = 0;
    // >= 0: pet, -1: listener notification, -2: charge notification
    public int resourceIndex;
    /**
     * onCreate picks one of these at random as the background image.
     */
    public int[] resourceIds = {2131230977,
            2131230978,
            2131230979,
            2131230980};

    /**
     * Back closes the screen; save stores the layout and broadcasts it.
     */
    @OnClick({2131296466, 2131297428})
    public void clickView(View view) {
        switch (view.getId()) {
            case 2131296466:
                onBackPressed();
                break;
            case 2131297428:
                // Saving needs overlay permission, so without it the permission request (code
                // 1003) is started and nothing is saved or broadcast.
                if (!ApiHelper.canDrawOverlays(this)) {
                    AdStatistics.showToast(this, "请开启悬浮窗权限");
                    ApiHelper.requestOverlayPermission(this, 1003);
                    return;
                }
                // The history record and the broadcast carry the same five values.
                PetHistoryInfo info = new PetHistoryInfo();
                info.resource = resourceIndex;
                info.width = width;
                info.height = height;
                info.leftMargin = leftMargin;
                info.topMargin = topMargin;
                Intent intentBroadCast = new Intent();
                intentBroadCast.putExtra("LIVING_VIEW_RESOURCE_INDEX", resourceIndex);
                intentBroadCast.putExtra("LIVING_VIEW_WIDTH", width);
                intentBroadCast.putExtra("LIVING_VIEW_HEIGHT", height);
                intentBroadCast.putExtra("LIVING_VIEW_LEFT_MARGIN", leftMargin);
                intentBroadCast.putExtra("LIVING_VIEW_TOP_MARGIN", topMargin);
                // The action and the history store are chosen by resourceIndex: 2 gives PET_SHOW
                // and pet history, -1 gives listener history, and any other negative value, -2
                // included, gives charge history.
                if (resourceIndex >= 0) {
                    intentBroadCast.setAction("PET_SHOW");
                    AccountPrefs.savePetHistory(this, info);
                } else if (resourceIndex == -1) {
                    intentBroadCast.setAction("LISTENER_NOTIFY_SHOW");
                    AccountPrefs.saveListenerHistory(this, info);
                } else {
                    intentBroadCast.setAction("CHARGE_NOTIFY_SHOW");
                    AccountPrefs.saveChargeHistory(this, info);
                }
                // The broadcast carries only an action, so any receiver registered for that action
                // gets the layout extras.
                sendBroadcast(intentBroadCast);
                AdStatistics.showToast(this, "保存成功！");
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen and a hidden action bar are set before setContentView.
        ApiHelper.setFullScreen(this, true);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(2131492904);
        // Binding must follow setContentView so that myPetView, img_bg and the click targets
        // exist.
        ButterKnife.bind(this);
        // nextInt(4) returns 0..3, so the result always indexes resourceIds.
        int index = new Random().nextInt(resourceIds.length);
        img_bg.setImageResource(resourceIds[index]);
        Bundle bundle = getIntent().getExtras();
        // Extras are read only when present, and a missing key reads as 0 through getInt.
        if (bundle != null) {
            width = getIntent().getExtras().getInt("width");
            height = getIntent().getExtras().getInt("height");
            leftMargin = getIntent().getExtras().getInt("leftMargin");
            topMargin = getIntent().getExtras().getInt("topMargin");
            resourceIndex = getIntent().getExtras().getInt("resourceIndex");
        }
        myPetView.setupPet(resourceIndex, width, height, leftMargin, topMargin);
        // The cast assumes myPetView sits in a ConstraintLayout; the margins place it at the saved
        // position inside it.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) myPetView.getLayoutParams();
        layoutParams.topMargin = topMargin;
        layoutParams.leftMargin = leftMargin;
        myPetView.setLayoutParams(layoutParams);
        // Only the charge notification preview listens to battery broadcasts.
        if (resourceIndex == -2) {
            batteryReceiver = new BatteryReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_POWER_CONNECTED);
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            registerReceiver(batteryReceiver, filter);
        }
        // The interstitial is loaded only when this config value is 0.
        if (AccountPrefs.getAppConfigInfo(this).getDetailedInsertStreamAd() == 0) {
            InterstitialAdHelper interstitialAdHelper = new InterstitialAdHelper(this);
            interstitialAdHelper.loadAd("AD_SLOT_ID_PLACEHOLDER");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This check matches the conditional registration, because unregistering a receiver that
        // was never registered throws IllegalArgumentException.
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }
    }

    /**
     * An inner, non-static class, so it can reach myPetView directly.
     */
    public class BatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Each broadcast yields exactly one EB_BatteryInfo, which is posted at the end
            // whatever the action.
            EB_BatteryInfo batteryInfo = new EB_BatteryInfo();
            batteryInfo.action = action;
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                Log.d("battery", "receive the battery's change,action is:" + action);

                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                Log.d("battery", "the battery level is:" + level);

                int maxLevel = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                // For example, level 45 with scale 100 gives 45, and level 90 with scale 200 gives
                // 45; integer division truncates.
                int percent = level * 100 / maxLevel;

                // 电池电压
                int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);

                // 电池温度
                int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);

                // 电池状态
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING);

                // 充电方式
                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB);

                System.out.println("充电方式:" + plugged);
                batteryInfo.currentLevel = level;
                batteryInfo.maxLevel = maxLevel;
                batteryInfo.temperature = temperature;
                batteryInfo.voltage = voltage;
                // A missing status extra defaults to DISCHARGING, so it reads as not connected.
                batteryInfo.isConnection = status == BatteryManager.BATTERY_STATUS_CHARGING;
                // Only battery-changed updates the displayed charge; connect and disconnect change
                // only isConnection.
                myPetView.setCharge(percent);
            } else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
                Log.d("battery", "the usb is connected");
                batteryInfo.isConnection = true;
            } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                Log.d("battery", "the usb is disconnected");
                batteryInfo.isConnection = false;
            }
            // Connect and disconnect events are posted too, with their level, voltage and
            // temperature fields left unset.
            EventBus.getDefault().post(batteryInfo);
        }

    }

}
