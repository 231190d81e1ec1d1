/*
 * Handles the server reply to a picture like request by writing the result into the shared details
 * view model; a failed request changes nothing.
 */
package app.picture.callback;

import com.hh.tippaster.ui.picture.PictureDetailsViewModel;

import app.net.interceptor.ResultCallback;

public class LikeSuccessCallback implements ResultCallback {
    public final PictureDetailsViewModel viewModel;
    public final int position;
    public final boolean liked;

    public LikeSuccessCallback(PictureDetailsViewModel viewModel, int position, boolean liked) {
        this.viewModel = viewModel;
        this.position = position;
        this.liked = liked;
    }

    @Override
    public void onSuccess(Object obj) {
        viewModel.currentPosition.setValue(position);
        // liked holds the state before the request, so a success publishes its negation, e.g.
        // false becomes true.
        viewModel.isLiked.setValue(!liked);
    }

    @Override
    public void onError(String code, String msg, String isoCode) {

    }
}
