/*
 * Publishes one page of skin list data from a network reply to the child list view model, and
 * publishes null when the request fails.
 */
package app.skin.callback;

import com.hh.tippaster.bean.ListData;
import com.hh.tippaster.ui.skin.SkinListChildViewModel;

import app.net.interceptor.ResultCallback;

public class SkinListDataCallback implements ResultCallback {
    public final SkinListChildViewModel viewModel;

    public SkinListDataCallback(SkinListChildViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object obj) {
        // The reply is cast to ListData, so an object of any other type throws ClassCastException.
        ListData listData = (ListData) obj;
        viewModel.listLiveData.setValue(listData);
    }

    @Override
    public void onError(String code, String msg, String isoCode) {
        // null tells the fragment that the page failed.
        viewModel.listLiveData.setValue(null);
    }
}
