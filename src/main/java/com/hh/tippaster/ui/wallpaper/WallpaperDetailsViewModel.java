/*
 * Gives the details layout one command, actionHelper, which calls the base view model's finish.
 */
package com.hh.tippaster.ui.wallpaper;

import android.app.Application;

import androidx.annotation.NonNull;

import com.svkj.basemvvm.base.BaseViewModel;

import app.lib.mvvm.binding.command.ViewCommand;

public class WallpaperDetailsViewModel extends BaseViewModel{
    public WallpaperDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    public ViewCommand actionHelper = new ViewCommand(this::finish);

}
