/*
 * Sends a praise toggle for the currently selected picture and lets a callback flip the shown
 * praise state once the server accepts it.
 */
package app.picture.callback;

import com.hh.tippaster.ui.picture.PictureDetailsViewModel;

import app.binding.command.ActionCallable;
import helper.ApiHelper;

public final class PicturePraiseAction implements ActionCallable {
    public final PictureDetailsViewModel viewModel;

    public PicturePraiseAction(PictureDetailsViewModel pictureDetailsViewModel) {
        viewModel = pictureDetailsViewModel;
    }

    @Override
    public final void call() {
        int position = viewModel.currentPosition.getValue().intValue();
        String id = viewModel.mediaListData.getValue().get(position).getId();
        boolean praise = viewModel.mediaListData.getValue().get(position).isPraise();
        // The action value is 3 when the picture is already praised and 2 when not, and the third
        // argument is 2, as for picture likes.
        ApiHelper.submitAction(id, praise ? 3 : 2, 2, new PraiseSuccessCallback(viewModel, position, praise));
    }
}
