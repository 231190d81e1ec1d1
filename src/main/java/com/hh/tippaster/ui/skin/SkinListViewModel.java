/*
 * Backs SkinListActivity. Its only member is a command that runs finish, which lets the layout
 * close the activity.
 */
package com.hh.tippaster.ui.skin;

import android.app.Application;

import androidx.annotation.NonNull;

import com.svkj.basemvvm.base.BaseViewModel;

import app.lib.mvvm.binding.command.ViewCommand;

public class SkinListViewModel extends BaseViewModel {
    public ViewCommand command = new ViewCommand<>(this::finish);

    public SkinListViewModel(@NonNull Application application) {
        super(application);
    }
}
