/*
 * Command that sets the view model's tabPosition to 1 when called, so anything watching that value
 * moves to that tab.
 */
package app.wallpaper.ui.callback;

import com.hh.tippaster.ui.wallpaper.WallpaperViewModel;

import app.binding.command.ActionCallable;

public final class SetTabOneAction implements ActionCallable {
   public final WallpaperViewModel viewModel;

   @Override
   public final void call() {
      this.viewModel.tabPosition.setValue(1);
   }

   public SetTabOneAction(WallpaperViewModel viewModel) {
      this.viewModel = viewModel;
   }
}
