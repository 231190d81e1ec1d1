/*
 * Holds MainActivity's selected tab as LiveData starting at 0, the home index, and exposes two
 * view commands that select the home or mine tab.
 */
package com.hh.tippaster.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.svkj.basemvvm.base.BaseViewModel;

import app.lib.mvvm.binding.command.ViewCommand;
import app.splash.SelectHomeTab;
import app.splash.SelectMineTab;

public class MainActivityViewModel extends BaseViewModel {
    public MutableLiveData<Integer> tabIndex = new MutableLiveData<>(0);

    public ViewCommand homeLoader = new ViewCommand<>(new SelectHomeTab(this));

    public ViewCommand mineLoader = new ViewCommand<>(new SelectMineTab(this));

    public MainActivityViewModel(@NonNull Application application) {
        super(application);
    }
}
