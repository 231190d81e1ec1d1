/*
 * Handles the reply to a skin like request by writing the result into the skin details view model;
 * a failed request changes nothing.
 */
package app.skin.callback;

import com.hh.tippaster.ui.skin.SkinDetailsViewModel;

import app.net.interceptor.ResultCallback;

public class SkinLikeSuccessCallback implements ResultCallback {
    public final SkinDetailsViewModel viewModel;
    public final int position;
    public final boolean liked;

    public SkinLikeSuccessCallback(SkinDetailsViewModel viewModel, int position, boolean liked) {
        this.viewModel = viewModel;
        this.position = position;
        this.liked = liked;
    }

    @Override
    public void onSuccess(Object obj) {
        viewModel.position.setValue(position);
        // liked is the state before the request, so a success publishes its negation, e.g. true
        // becomes false.
        viewModel.isLike.setValue(!liked);
    }

    @Override
    public void onError(String code, String msg, String isoCode) {

    }
}
