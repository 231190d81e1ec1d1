package app.wallpaper.ui.callback;

import com.hh.tippaster.ui.wallpaper.WallpaperViewModel;

public final class SetTabOneAction implements m.l.a.c.b.a {
   public final WallpaperViewModel viewModel;

   /**
    * Sets the view model's tab position to 1, the second tab.
    */
   @Override
   public final void call() {
      this.viewModel.tabPosition.setValue(1);
   }

   public SetTabOneAction(WallpaperViewModel viewModel) {
      this.viewModel = viewModel;
   }
}
