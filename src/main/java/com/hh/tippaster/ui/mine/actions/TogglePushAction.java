/*
 * Flips the push-notification flag held in the settings view model and writes the new value into
 * the app's private account preferences under the key pushStatus.
 */
package com.hh.tippaster.ui.mine.actions;

import android.content.Context;
import android.content.SharedPreferences;

import com.hh.tippaster.ui.mine.SettingViewModel;

import app.binding.command.ActionCallable;

public final class TogglePushAction implements ActionCallable {
    public final SettingViewModel viewModel;

    @Override
    public final void call() {
        boolean value = viewModel.pushStatus.getValue();
        viewModel.pushStatus.setValue(!value);

        SharedPreferences.Editor editor = viewModel.getApplication().getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
        // The value is read back from the view model after the flip, so the stored flag matches
        // what the screen now shows.
        editor.putBoolean("pushStatus", viewModel.pushStatus.getValue());
        // commit writes synchronously, so the preference is on disk when call returns.
        editor.commit();
    }

    public TogglePushAction(SettingViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
