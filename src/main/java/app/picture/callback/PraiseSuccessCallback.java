/*
 * Handles the server reply to a picture praise request by writing the result into the details view
 * model; errors leave the state unchanged.
 */
package app.picture.callback;

import com.hh.tippaster.ui.picture.PictureDetailsViewModel;

import app.net.interceptor.ResultCallback;

public class PraiseSuccessCallback implements ResultCallback {
    public final PictureDetailsViewModel viewModel;
    public final int position;
    public final boolean praised;

    public PraiseSuccessCallback(PictureDetailsViewModel viewModel, int position, boolean praised) {
        this.viewModel = viewModel;
        this.position = position;
        this.praised = praised;
    }

    @Override
    public void onSuccess(Object obj) {
        viewModel.currentPosition.setValue(position);
        // praised is the state before the request, so a success for an unpraised picture publishes
        // true.
        viewModel.isPraised.setValue(!praised);
    }

    @Override
    public void onError(String code, String msg, String isoCode) {

    }
}
