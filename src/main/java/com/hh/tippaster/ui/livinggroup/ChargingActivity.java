/*
 * Shows a full-screen, looping charging animation taken from the saved charge-animation history,
 * and relays battery broadcasts to the rest of the app while the screen is open. onCreate reads
 * the saved ChargeHistoryInfo and starts the VideoView with sound either on or muted. It then
 * registers BatteryReceiver for power connect, power disconnect and battery-change actions, and
 * onDestroy unregisters it. Each broadcast is copied into a new EB_BatteryInfo and posted on the
 * default EventBus, and a power-disconnect broadcast also closes the screen. An interstitial ad is
 * loaded only when the config's detailed insert-stream ad value is 0.
 */
package com.hh.tippaster.ui.livinggroup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hh.tippaster.R;
import com.hh.tippaster.bean.ChargeHistoryInfo;
import com.hh.tippaster.bean.EB_BatteryInfo;
import com.hh.tippaster.bean.SkinInfo;

import org.greenrobot.eventbus.EventBus;

import app.ads.InterstitialAdHelper;
import app.common.util.AccountPrefs;
import helper.ApiHelper;

public class ChargingActivity extends AppCompatActivity {

    @BindView(R.id.videoView)
    public VideoView videoView;

    public BatteryReceiver batteryReceiver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen is requested and the action bar hidden before setContentView, so the video
        // layout is laid out in the full window.
        ApiHelper.setFullScreen(this, true);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null)
            supportActionBar.hide();
        setContentView(R.layout.activity_charging);
        // Fills videoView from the inflated layout, so it must come after setContentView; the
        // binding throws if R.id.videoView is missing.
        ButterKnife.bind(this);
        ChargeHistoryInfo info = AccountPrefs.getChargeAnimationHistory(this);
        // With no saved history or no skin, the video is never started, and only the receiver and
        // ad logic below run.
        if (info != null && info.skinInfo != null) {
            SkinInfo skinInfo = info.skinInfo;
            boolean hasVoice = info.hasVoice;
            videoView.setVideoPath(skinInfo.getMovUrl());
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {

                    // Volume can only be set on the prepared player: hasVoice true gives 1 on both
                    // channels, false mutes both with 0.
                    mediaPlayer.setVolume(hasVoice ? 1 : 0, hasVoice ? 1 : 0);
                }
            });
            // Seeking to 0 and starting again on completion makes the animation loop for as long
            // as the screen stays open.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    videoView.seekTo(0);
                    videoView.start();
                }
            });
            videoView.start();
        }
        // The receiver is kept in a field so onDestroy can unregister this same instance;
        // ACTION_BATTERY_CHANGED is sticky, so registering normally delivers the current battery
        // state at once.
        batteryReceiver = new BatteryReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        //动态注册
        registerReceiver(batteryReceiver, intentFilter);

        // The ad is loaded only when the config value is exactly 0; any other value skips it.
        if (AccountPrefs.getAppConfigInfo(this).getDetailedInsertStreamAd() == 0) {
            new InterstitialAdHelper(this).loadAd("AD_SLOT_ID");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that stopped before the receiver was created.
        if (batteryReceiver != null)
            //解绑
            unregisterReceiver(batteryReceiver);

    }

    //广播接受者
    public class BatteryReceiver extends BroadcastReceiver {
        /**
         * Every action produces an event; only the fields that its branch sets carry values, and
         * the rest keep their defaults.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            EB_BatteryInfo batteryInfo = new EB_BatteryInfo();
            batteryInfo.action = action;
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                Log.d("battery", "receive the battery's change,action is:" + action);
                //判断它是否是为电池当前电量变化的Intent
                int level = intent.getIntExtra("level", 0);     //获得当前电量
                Log.d("battery", "the battery level is:" + level);
                int scale = intent.getIntExtra("scale", 0);     //获得手机总电量
                // The level is scaled to a percentage with integer division, e.g. level 45 of
                // scale 100 gives 45, and level 90 of scale 200 also gives 45.
                int percent = level * 100 / scale;
                int voltage = intent.getIntExtra("voltage", 0);     //获取当前电池的电压
                int temperature = intent.getIntExtra("temperature", 0);     //获得电池的温度
                // If the status extra is absent, the default DISCHARGING is used, so isConnection
                // below comes out false.
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING);
                //获得电池的充电状态：正在充电、充电已满、没有充电
                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB);
                //获得充电类型
                System.out.println("充电方式:" + plugged);
                batteryInfo.currentLevel = level;
                batteryInfo.maxLevel = scale;
                batteryInfo.temperature = temperature;
                batteryInfo.voltage = voltage;
                // Only STATUS_CHARGING counts as connected here, so a plugged-in battery reporting
                // STATUS_FULL gives false.
                batteryInfo.isConnection = status == BatteryManager.BATTERY_STATUS_CHARGING;//充电中
            } else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
                //插入外部电源
                Log.d("battery", "the usb is connected");
                batteryInfo.isConnection = true;
            } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                //拨出外部电源
                Log.d("battery", "the usb is disconnected");
                batteryInfo.isConnection = false;
                // finish() only schedules the close, so the disconnect event below is still
                // posted.
                finish();
            }
            //发送事件
            EventBus.getDefault().post(batteryInfo);
        }
    }
}
