/*
 * Shows whether overlay permission is granted and lets the user request it. onCreate reads the
 * isPet flag from the intent. onResume refreshes the status label every time the screen comes
 * back, including after returning from the system settings opened by requestOverlayPermission.
 * When isPet is true, the back-to-front and lock rows are hidden.
 */
package com.hh.tippaster.ui.livinggroup;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import helper.ApiHelper;

import app.ads.InterstitialAdHelper;
import app.common.util.AccountPrefs;

public class RequestPermissionActivity extends AppCompatActivity {
    @BindView(2131297401)
    public TextView tv_floatPermission;
    @BindView(2131297188)
    public RelativeLayout rl_backToFront;
    @BindView(2131297200)
    public RelativeLayout rl_lock;

    public boolean isPet = false;

    /**
     * Back goes through onBackPressed, and the float permission view starts the overlay request
     * with code 1003.
     */
    @OnClick({2131296466, 2131297401, 2131297375, 2131297384})
    public void clickView(View view) {
        switch (view.getId()) {
            case 2131296466:
                onBackPressed();
                break;
            case 2131297401:
                ApiHelper.requestOverlayPermission(this, 1003);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApiHelper.setFullScreen(this, true);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(2131492905);
        ButterKnife.bind(this);
        // isPet stays false when there are no extras; with extras but no "isPet" key, it defaults
        // to true.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isPet = getIntent().getBooleanExtra("isPet", true);
        }
        if (AccountPrefs.getAppConfigInfo(this).getDetailedInsertStreamAd() == 0) {
            InterstitialAdHelper interstitialAdHelper = new InterstitialAdHelper(this);
            interstitialAdHelper.loadAd("AD_SLOT_ID_PLACEHOLDER");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is checked in onResume, not onCreate, so the label matches the current permission
        // after the user returns from settings.
        boolean granted = ApiHelper.canDrawOverlays(this);
        tv_floatPermission.setText((granted ? "已" : "去") + "开启");
        // The selected state follows the granted flag, so the label's look can reflect the state.
        tv_floatPermission.setSelected(granted);
        if (isPet) {
            rl_backToFront.setVisibility(View.GONE);
            rl_lock.setVisibility(View.GONE);
        }
    }
}
