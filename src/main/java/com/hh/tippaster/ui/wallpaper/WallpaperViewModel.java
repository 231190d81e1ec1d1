/*
 * Keeps the wallpaper screen's selected tab as live data for the layout. It also offers bound
 * commands: one finishes the screen, and two hand this view model to SetTabZeroAction and
 * SetTabOneAction.
 */
package com.hh.tippaster.ui.wallpaper;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.svkj.basemvvm.base.BaseViewModel;

import app.wallpaper.ui.callback.SetTabZeroAction;
import app.wallpaper.ui.callback.SetTabOneAction;
import app.lib.mvvm.binding.command.ViewCommand;

public class WallpaperViewModel extends BaseViewModel {
    public WallpaperViewModel(@NonNull Application application) {
        super(application);
    }
    /**
     * Starts at 0. The tab actions below receive this view model, while backCommand gets finish.
     */
    public MutableLiveData<Integer> tabPosition = new MutableLiveData(0);

    public ViewCommand backCommand = new ViewCommand(this::finish);
    public ViewCommand imageHelper = new ViewCommand(new SetTabZeroAction(this));
    public ViewCommand videoHelper = new ViewCommand(new SetTabOneAction(this));

}
