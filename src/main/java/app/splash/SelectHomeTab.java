/*
 * The action of a ViewCommand: calling it writes the MainActivity home constant into tabIndex, and
 * whatever observes tabIndex does the actual switch.
 */
package app.splash;

import com.hh.tippaster.ui.MainActivity;
import com.hh.tippaster.ui.MainActivityViewModel;

import app.binding.command.ActionCallable;

/**
 * Command that sets the shared view model's tab index back to 0 when called.
 */
public final class SelectHomeTab implements ActionCallable {
    public final MainActivityViewModel viewModel;

    @Override
    public final void call() {
        viewModel.tabIndex.setValue(MainActivity.HOME_TAB_INDEX);
    }

    public SelectHomeTab(MainActivityViewModel mainActivityViewModel) {
        this.viewModel = mainActivityViewModel;
    }
}
