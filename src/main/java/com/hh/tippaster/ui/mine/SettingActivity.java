/*
 * Runs the settings screen: a white status bar, a confirm dialog for account deletion behind the
 * second row, and a back control that closes the screen. SettingViewModel, created for this
 * screen, holds the commands for the other settings.
 */
package com.hh.tippaster.ui.mine;

import android.view.View;

import com.hh.tippaster.R;
import com.hh.tippaster.databinding.ActivitySettingBinding;
import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.base.MvvmActivity;

import app.ui.dialog.CustomDialog;

public class SettingActivity extends MvvmActivity {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public int getBindingVariable() {
        return 8;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public BaseViewModel getViewModel() {
        return createViewModel(SettingViewModel.class);
    }

    @Override
    public void initView() {
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));

        ((ActivitySettingBinding) binding).rowSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog with the account-deletion warning. LogoutAction
                // keeps this activity, and ConfirmListener keeps that action.
                CustomDialog dialog = new CustomDialog(SettingActivity.this, "注销账号将清除账户所有信息，确认注销吗？", new LogoutAction.ConfirmListener(new LogoutAction(SettingActivity.this)));
            }
        });
    }

    @Override
    public void initListener() {
        findViewById(R.id.back2).setOnClickListener(v -> finish());
    }

    /**
     * The delete-account row's action: the dialog's buttons reach this screen through its listener.
     */
    public static class LogoutAction {
        public final SettingActivity activity;

        public LogoutAction(SettingActivity activity) {
            this.activity = activity;
        }

        /**
         * Wraps one LogoutAction as the listener object handed to CustomDialog.
         */
        public static class ConfirmListener implements CustomDialog.DialogListener {
            public final LogoutAction action;

            public ConfirmListener(LogoutAction action) {
                this.action = action;
            }
        }
    }
}
