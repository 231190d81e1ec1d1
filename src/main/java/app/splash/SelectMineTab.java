/*
 * Works like SelectHomeTab, but the index 3 is written literally rather than taken from a
 * MainActivity constant, so it must be kept in step with the tab order.
 */
package app.splash;

import com.hh.tippaster.ui.MainActivityViewModel;

import app.binding.command.ActionCallable;

/**
 * Command that sets the shared view model's tab index to 3, the mine tab, when called.
 */
public final class SelectMineTab implements ActionCallable {
    public final MainActivityViewModel viewModel;

    @Override
    public final void call() {
        viewModel.tabIndex.setValue(3);
    }

    public SelectMineTab(MainActivityViewModel mainActivityViewModel) {
        this.viewModel = mainActivityViewModel;
    }
}
