package com.hh.tippaster.ui.mine.actions;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import com.hh.tippaster.ui.mine.SettingViewModel;

import app.binding.command.ActionCallable;

public final class TogglePushAction implements ActionCallable {
    public final SettingViewModel viewModel;

    @Override
    public final void call() {
        SettingViewModel rec = this.viewModel;
        MutableLiveData<Boolean> receiver = rec.pushStatus;
        // Unboxing needs pushStatus to already hold a value; a null throws here.
        boolean value = rec.pushStatus.getValue();
        boolean newValue = !value;
        receiver.setValue(newValue);

        SharedPreferences.Editor editor = rec.getApplication().getSharedPreferences("JUZHEN_Account_DATA", 0).edit();
        // commit writes synchronously, so the stored flag matches the live value once call
        // returns.
        editor.putBoolean("pushStatus", rec.pushStatus.getValue());
        editor.commit();
    }

    public TogglePushAction(SettingViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
