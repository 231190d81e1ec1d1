/*
 * RxJava Consumer that receives a Boolean result for WallpaperDetailsActivity. When the result is
 * true, it opens a DownloadDialog for the activity's imageUrl, and the WallpaperApplyCallback
 * applies the file once it has downloaded.
 */
package app.wallpaper.ui.callback;

import com.hh.tippaster.ui.wallpaper.WallpaperDetailsActivity;

import io.reactivex.functions.Consumer;

import java.util.Objects;

import app.ui.dialog.DownloadDialog;

public final class WallpaperPermissionConsumer implements Consumer {
   public final WallpaperDetailsActivity activity;

   // Starts the download only when the emitted result is true.
   @Override
   public final void accept(Object result) {
      WallpaperDetailsActivity detailsActivity = this.activity;
      Boolean granted = (Boolean)result;
      Objects.requireNonNull(detailsActivity);
      if (granted) {
         new DownloadDialog(detailsActivity, detailsActivity.imageUrl, new WallpaperApplyCallback(detailsActivity));
      }

   }

   public WallpaperPermissionConsumer(WallpaperDetailsActivity activity) {
      this.activity = activity;
   }
}
