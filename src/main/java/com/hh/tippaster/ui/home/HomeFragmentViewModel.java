/*
 * Holds the home tab list for HomeFragment to observe. It fetches nothing itself; the tab callback
 * that receives this model is where the list comes from.
 */
package com.hh.tippaster.ui.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.hh.tippaster.bean.HomeTabInfo;
import com.svkj.basemvvm.base.BaseViewModel;

import java.util.ArrayList;

public class HomeFragmentViewModel extends BaseViewModel {

    public HomeFragmentViewModel(@NonNull Application application) {
        super(application);
    }
    /**
     * It has no initial value, so observers are not called until a list is posted.
     */
    public MutableLiveData<ArrayList<HomeTabInfo>> tabsLiveData = new MutableLiveData<>();

}
