/*
 * Counterpart of SetTabOneAction: calling it sets the view model's tabPosition to 0, switching
 * watchers to that tab.
 */
package app.wallpaper.ui.callback;

import com.hh.tippaster.ui.wallpaper.WallpaperViewModel;

import app.binding.command.ActionCallable;

public final class SetTabZeroAction implements ActionCallable {
   public final WallpaperViewModel viewModel;

   @Override
   public final void call() {
      this.viewModel.tabPosition.setValue(0);
   }

   public SetTabZeroAction(WallpaperViewModel viewModel) {
      this.viewModel = viewModel;
   }
}
