/*
 * Sends a like toggle for the picture currently selected in the details view model and hands the
 * reply to a callback that flips the shown like state.
 */
package app.picture.callback;

import com.hh.tippaster.ui.picture.PictureDetailsViewModel;

import app.binding.command.ActionCallable;
import helper.ApiHelper;

public final class PictureLikeAction implements ActionCallable {
    public final PictureDetailsViewModel viewModel;

    public PictureLikeAction(PictureDetailsViewModel pictureDetailsViewModel) {
        viewModel = pictureDetailsViewModel;
    }

    @Override
    public final void call() {
        int position = viewModel.currentPosition.getValue().intValue();
        String id = viewModel.mediaListData.getValue().get(position).getId();
        // like is 1 when the picture is already liked and 0 when not, and it is sent as the action
        // value.
        int like = viewModel.mediaListData.getValue().get(position).isLike() ? 1 : 0;
        ApiHelper.submitAction(id, like, 2, new LikeSuccessCallback(viewModel, position, like != 0));
    }
}
