package com.hh.tippaster.ui.mine;

import android.view.View;

import com.bytedance.sdk.openadsdk.R;
import com.hh.tippaster.databinding.ActivitySettingBinding;
import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.base.MvvmActivity;

import app.ui.dialog.CustomDialog;

/**
 * Settings screen. Its view model reads the stored push flag.
 */
public class SettingActivity extends MvvmActivity {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public int getBindingVariable() {
        return 8;
    }

    @Override
    public int getLayoutId() {
        return com.hh.tippaster.R.layout.activity_setting;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public BaseViewModel getViewModel() {
        return (SettingViewModel) createViewModel(SettingViewModel.class);
    }

    @Override
    public void initView() {
        // This R is the ad SDK's resource class, so the white comes from that package, while the
        // layout id uses the app's own R.
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));

        ((ActivitySettingBinding) binding).rowSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog dialog = new CustomDialog(SettingActivity.this, "注销账号将清除账户所有信息，确认注销吗？", new CustomDialog.DialogListener() {});
            }
        });
    }

    @Override
    public void initListener() {
    }
}
