package app.skin.callback;

import com.hh.tippaster.ui.skin.SkinDetailsViewModel;

import app.net.interceptor.ResultCallback;

public class SkinPraiseSuccessCallback implements ResultCallback {
    public final SkinDetailsViewModel viewModel;
    public final int position;
    public final boolean praised;

    public SkinPraiseSuccessCallback(SkinDetailsViewModel viewModel, int position, boolean praised) {
        this.viewModel = viewModel;
        this.position = position;
        this.praised = praised;
    }

    @Override
    public void onSuccess(Object obj) {
        // Restores the position the request was sent for, then shows the opposite of the sent
        // flag, e.g. sent true shows false.
        viewModel.position.setValue(position);
        viewModel.isPraise.setValue(!praised);
    }

    @Override
    public void onError(String code, String msg, String isoCode) {

    }
}
