/*
 * Gives the profile screen one command, openSettingCommand, which runs an OpenSettingAction that
 * is handed this view model.
 */
package com.hh.tippaster.ui.mine;

import android.app.Application;

import androidx.annotation.NonNull;

import com.svkj.basemvvm.base.BaseViewModel;

import app.lib.mvvm.binding.command.ViewCommand;
import com.hh.tippaster.ui.mine.actions.OpenSettingAction;

public class MineFragmentViewModel extends BaseViewModel {

    public MineFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    public ViewCommand openSettingCommand = new ViewCommand<>(new OpenSettingAction(this));
}
