/*
 * Fetches one page of skins and publishes the result to listLiveData through SkinListDataCallback.
 * loadPage reads the list type from typeLiveData, so that value has to be set first. Each request
 * asks for ten items of that type at the given page.
 */
package com.hh.tippaster.ui.skin;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.hh.tippaster.bean.ListData;
import com.svkj.basemvvm.base.BaseViewModel;

import helper.ApiHelper;

import java.util.HashMap;

import app.net.DefaultStickerClient;
import app.skin.callback.SkinListDataCallback;

public class SkinListChildViewModel extends BaseViewModel {
    public MutableLiveData<ListData> listLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> typeLiveData = new MutableLiveData<>();

    public SkinListChildViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadPage(int page) {
        int type = typeLiveData.getValue();
        SkinListDataCallback listDataCallback = new SkinListDataCallback(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", 10);
        // resourcesType goes out as a string, so type 1 becomes "1", while page and pageSize stay
        // numbers.
        params.put("resourcesType", type + "");
        ApiHelper.request(DefaultStickerClient.getService().getWxSkin(ApiHelper.toRequestBody(params)),listDataCallback,ListData.class);
    }
}
