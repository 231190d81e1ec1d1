package com.hh.tippaster.ui.wallpaper;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.svkj.basemvvm.base.BaseViewModel;

import app.wallpaper.ui.callback.SetTabZeroAction;
import app.wallpaper.ui.callback.SetTabOneAction;
import m.l.a.c.b.b;

public class WallpaperViewModel extends BaseViewModel {
    public WallpaperViewModel(@NonNull Application application) {
        super(application);
    }
    /**
     * Starts at 0. The tab actions below receive this view model, while refreshHelper gets finish.
     */
    public MutableLiveData<Integer> tabPosition = new MutableLiveData(0);

    public b refreshHelper = new b(this::finish);
    public b imageHelper = new b(new SetTabZeroAction(this));
    public b videoHelper = new b(new SetTabOneAction(this));

}
