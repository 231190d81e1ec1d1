package app.skin.callback;

import com.hh.tippaster.ui.skin.SkinDetailsViewModel;

import app.binding.command.ActionCallable;
import helper.ApiHelper;

public final class SkinLikeAction implements ActionCallable {
    public final SkinDetailsViewModel viewModel;

    public SkinLikeAction(SkinDetailsViewModel skinDetailsViewModel) {
        viewModel = skinDetailsViewModel;
    }

    @Override
    public final void call() {
        int position = viewModel.position.getValue().intValue();
        String id = viewModel.mediaList.getValue().get(position).getId();
        int like = viewModel.mediaList.getValue().get(position).isLike() ? 1 : 0;
        // The kind argument is 3 when mediaType is 0 and 4 otherwise; like is 1 when already liked,
        // and the callback shows its negation.
        ApiHelper.submitAction(id, like, viewModel.mediaType.getValue().intValue() == 0 ? 3 : 4, new SkinLikeSuccessCallback(viewModel, position, like != 0));
    }
}
