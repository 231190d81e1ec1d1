/*
 * View model for a skin details page that holds no state; it only passes the Application to
 * BaseViewModel.
 */
package com.hh.tippaster.ui.skin;

import android.app.Application;

import androidx.annotation.NonNull;

import com.svkj.basemvvm.base.BaseViewModel;

public class SkinDetailsPageViewModel extends BaseViewModel {

    public SkinDetailsPageViewModel(@NonNull Application application) {
        super(application);
    }
}
