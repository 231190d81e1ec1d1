/*
 * Bound command that opens WebViewActivity for the agreement page, putting 0 under the key type.
 * OpenPrivacyAction uses the same key with 1, and that value is all that tells the two launches
 * apart.
 */
package com.hh.tippaster.ui.mine.actions;

import android.os.Bundle;

import com.hh.tippaster.ui.WebViewActivity;
import com.hh.tippaster.ui.mine.SettingViewModel;

import app.binding.command.ActionCallable;

public final class OpenAgreementAction implements ActionCallable {
    public final SettingViewModel viewModel;

    @Override
    public final void call() {
        Bundle data = new Bundle();
        data.putInt("type", 0);
        viewModel.startActivity(WebViewActivity.class, data);
    }

    public OpenAgreementAction(SettingViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
