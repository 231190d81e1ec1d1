/*
 * Fetches one page of a category's items and publishes the result in listData, which
 * HomeChildFragment observes. Each call builds the request parameters, sends them through
 * ApiHelper, and sets either the parsed ListData or null.
 */
package com.hh.tippaster.ui.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.hh.tippaster.bean.ListData;
import com.svkj.basemvvm.base.BaseViewModel;

import helper.ApiHelper;

import java.util.HashMap;

import app.net.DefaultStickerClient;
import app.net.interceptor.ResultCallback;

public class HomeChildViewModel extends BaseViewModel {

    /**
     * Holds only the latest result, or null after a failed request; every response overwrites the
     * previous value.
     */
    public MutableLiveData<ListData> listData = new MutableLiveData<>();

    public HomeChildViewModel(@NonNull Application application) {
        super(application);
    }


    public void requestList(int page, int categoryId) {
        ResultCallback resultCallback = new ResultCallback() {

            @Override
            public void onSuccess(Object o) {
                HomeChildViewModel.this.listData.setValue((ListData) o);
            }

            @Override
            public void onError(String code, String msg, String accessToken) {
                // null tells the fragment that the page failed.
                HomeChildViewModel.this.listData.setValue(null);
            }
        };

        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        // Fixed at 10 items per page; the fragment numbers pages from 1.
        params.put("pageSize", 10);
        params.put("resourcesType", "2");
        // The category id is sent as a string under the key type.
        params.put("type","" + categoryId);

        ApiHelper.request(DefaultStickerClient.getService().getHomeResources(ApiHelper.toRequestBody(params)), resultCallback, ListData.class);

    }
}
