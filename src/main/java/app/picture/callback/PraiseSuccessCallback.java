package app.picture.callback;

import com.hh.tippaster.ui.picture.PictureDetailsViewModel;

import app.net.interceptor.ResultCallback;

public class PraiseSuccessCallback implements ResultCallback {
    public final PictureDetailsViewModel viewModel;
    public final int position;
    public final boolean singleLike;

    public PraiseSuccessCallback(PictureDetailsViewModel viewModel, int position, boolean singleLike) {
        this.viewModel = viewModel;
        this.position = position;
        this.singleLike = singleLike;
    }

    @Override
    public void onSuccess(Object obj) {
        // Restores the position the request was sent for, then shows the opposite of the sent
        // flag, e.g. sent true shows false.
        viewModel.currentPosition.setValue(position);
        viewModel.isPraised.setValue(!singleLike);
    }

    @Override
    public void onError(String code, String msg, String isoCode) {

    }
}
