package app.skin.callback;

import com.hh.tippaster.ui.skin.SkinDetailsViewModel;

import app.binding.command.ActionCallable;
import helper.ApiHelper;

public final class SkinPraiseAction implements ActionCallable {
    public final SkinDetailsViewModel viewModel;

    public SkinPraiseAction(SkinDetailsViewModel skinDetailsViewModel) {
        viewModel = skinDetailsViewModel;
    }

    @Override
    public final void call() {
        int position = viewModel.position.getValue().intValue();
        String id = viewModel.mediaList.getValue().get(position).getId();
        boolean praise = viewModel.mediaList.getValue().get(position).isPraise();
        // Sends 2 when not yet praised and 3 when praised, with kind 3 for mediaType 0 and 4
        // otherwise; the callback shows the negated state.
        ApiHelper.submitAction(id, !praise ? 2 : 3, viewModel.mediaType.getValue().intValue() == 0 ? 3 : 4, new SkinPraiseSuccessCallback(viewModel, position, praise));
    }
}
