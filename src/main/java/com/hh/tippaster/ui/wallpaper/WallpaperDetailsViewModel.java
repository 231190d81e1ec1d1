package com.hh.tippaster.ui.wallpaper;

import android.app.Application;

import androidx.annotation.NonNull;

import com.svkj.basemvvm.base.BaseViewModel;

import m.l.a.c.b.b;

public class WallpaperDetailsViewModel extends BaseViewModel{
    public WallpaperDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Built with this view model's finish as its action.
     */
    public b actionHelper = new b(this::finish);

}
