/*
 * Turns a successful tab-list response into HomeTabInfo objects and publishes them on the view
 * model's tabsLiveData. Each array element is converted on its own, so one that throws or yields
 * null is skipped and the rest keep their response order. Errors are ignored, leaving the LiveData
 * unchanged.
 */
package com.hh.tippaster.ui.home.callbacks;

import com.hh.tippaster.bean.HomeTabInfo;
import com.hh.tippaster.ui.home.HomeFragmentViewModel;

import helper.ApiHelper;
import app.net.interceptor.ResultCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class HomeTabListCallback implements ResultCallback {
    public final HomeFragmentViewModel viewModel;

    public HomeTabListCallback(HomeFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object obj) {
        // The network layer is expected to hand over a JSONArray here; a null result skips
        // publishing.
        JSONArray data = (JSONArray) obj;
        if (data != null) {
            ArrayList<HomeTabInfo> tabInfos = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                try {
                    HomeTabInfo tabInfo = ApiHelper.fromJson(data.get(i).toString(), HomeTabInfo.class);
                    if(tabInfo != null){
                        tabInfos.add(tabInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // An empty array still publishes an empty list. LiveData.setValue must run on the main
            // thread, so this relies on the callback arriving there.
            viewModel.tabsLiveData.setValue(tabInfos);
        }
        System.out.println("tabList=======" + obj);
    }

    @Override
    public void onError(String code, String msg, String trace) {

    }
}
