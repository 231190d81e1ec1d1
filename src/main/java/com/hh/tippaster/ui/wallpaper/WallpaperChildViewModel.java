/*
 * Sends one list request per loadPage call and publishes the answer to listData, which the
 * fragment observes. A failure publishes null in its place.
 */
package com.hh.tippaster.ui.wallpaper;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.hh.tippaster.bean.ListData;
import com.svkj.basemvvm.base.BaseViewModel;

import helper.ApiHelper;

import java.util.HashMap;
import java.util.Map;

import app.net.DefaultStickerClient;
import app.net.interceptor.ResultCallback;

public class WallpaperChildViewModel extends BaseViewModel{

    public MutableLiveData<ListData> listData = new MutableLiveData<>();
    public MutableLiveData<Integer> resourcesType = new MutableLiveData<>();

    public WallpaperChildViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadPage(int page,int categoryId) {
        // resourcesType must hold a value before the first call, because it is unboxed to int
        // here.
        int mediaType = resourcesType.getValue();
        ResultCallback callback = new ResultCallback(){
            @Override
            public void onSuccess(Object value) {
                // LiveData.setValue must run on the main thread, so this callback has to arrive
                // there.
                listData.setValue((ListData) value);
            }

            @Override
            public void onError(String code, String message, String exceptionType) {
                // null tells the fragment that the page failed.
                listData.setValue(null);
            }
        };
        Map<String,Object> map = new HashMap<>();
        map.put("page",page);
        // Each page holds at most ten items.
        map.put("pageSize",10);
        // Both numbers are sent as strings; a mediaType of 1, for example, goes out as "1".
        map.put("resourcesType",""+mediaType);
        map.put("type",""+categoryId);
        ApiHelper.request(DefaultStickerClient.getService().getResources(ApiHelper.toRequestBody(map)),callback,ListData.class);
    }


}
