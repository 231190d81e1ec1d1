/*
 * Bound command on the Mine screen that asks its view model to start SettingActivity, passing a
 * null bundle because no extras are needed.
 */
package com.hh.tippaster.ui.mine.actions;

import com.hh.tippaster.ui.mine.MineFragmentViewModel;
import com.hh.tippaster.ui.mine.SettingActivity;

import app.binding.command.ActionCallable;

public final class OpenSettingAction implements ActionCallable {
    public final MineFragmentViewModel viewModel;

    @Override
    public final void call() {
        viewModel.startActivity(SettingActivity.class, null);
    }

    public OpenSettingAction(MineFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
