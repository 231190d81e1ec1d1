/*
 * Bound command that opens WebViewActivity for the privacy page through the settings view model,
 * putting 1 under the key type; the agreement action puts 0 under that key.
 */
package com.hh.tippaster.ui.mine.actions;

import android.os.Bundle;

import com.hh.tippaster.ui.WebViewActivity;
import com.hh.tippaster.ui.mine.SettingViewModel;

import app.binding.command.ActionCallable;

public final class OpenPrivacyAction implements ActionCallable {
    public final SettingViewModel viewModel;

    @Override
    public final void call() {
        Bundle data = new Bundle();
        data.putInt("type", 1);
        viewModel.startActivity(WebViewActivity.class, data);
    }

    public OpenPrivacyAction(SettingViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
