/*
 * Holds the atlas category list as LiveData, which PicturesActivity observes to refresh its
 * adapter.
 */
package com.hh.tippaster.ui.picture;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.hh.tippaster.bean.AtlasData;
import com.svkj.basemvvm.base.BaseViewModel;

import java.util.ArrayList;

import app.lib.mvvm.binding.command.ViewCommand;

public class PicturesViewModel extends BaseViewModel {

    /**
     * Stays unset until the first reply; the activity shows a null value as an empty list.
     */
    public MutableLiveData<ArrayList<AtlasData>> atlasListData = new MutableLiveData<>();

    /**
     * The back command only closes the page.
     */
    public ViewCommand backCommand = new ViewCommand<>(this::finish);

    public PicturesViewModel(@NonNull Application application) {
        super(application);
    }
}
