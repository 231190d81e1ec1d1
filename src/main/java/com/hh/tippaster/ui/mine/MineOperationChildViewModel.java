/*
 * Fetches one page of the logged-in user's operation list and publishes it through listData.
 * requestPage builds a body with page, a fixed page size of 10, operationType as text and the
 * login user id, then sends it through DefaultStickerClient with ApiHelper, which is given the
 * callback and ListData as the result class.
 */
package com.hh.tippaster.ui.mine;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.hh.tippaster.MyApplication;
import com.hh.tippaster.bean.ListData;
import com.svkj.basemvvm.base.BaseViewModel;

import helper.ApiHelper;

import java.util.HashMap;

import app.net.DefaultStickerClient;
import app.net.interceptor.ResultCallback;

public class MineOperationChildViewModel extends BaseViewModel {

    /**
     * Holds only the latest result, with no page number attached, so the observing fragment
     * matches it to its own page counter. Null marks a failure.
     */
    public MutableLiveData<ListData> listData = new MutableLiveData<>();

    public MineOperationChildViewModel(@NonNull Application application) {
        super(application);
    }

    public void requestPage(int page, int type) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                listData.setValue((ListData) data);
            }

            @Override
            public void onError(String code, String message, String errorData) {
                // null tells the fragment that the page failed.
                listData.setValue(null);
            }
        };
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("page", page);
        hashMap.put("pageSize", 10);
        // operationType is sent as text, e.g. type 2 becomes "2", while page stays a number.
        hashMap.put("operationType", type + "");
        hashMap.put("userId", MyApplication.getLoginUserId());
        ApiHelper.request(
            DefaultStickerClient.getService().getOperationList(ApiHelper.toRequestBody(hashMap)), callback, ListData.class);
    }
}
