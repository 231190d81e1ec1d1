/*
 * Takes the result of a wallpaper download and applies it on the UI thread of
 * WallpaperDetailsActivity. A video, mediaType 0, is copied over a fixed file in external storage,
 * and then the system live wallpaper chooser opens for VideoLiveWallpaper. Any other type is
 * decoded as a bitmap and set directly through WallpaperManager. Download errors and apply results
 * are shown to the user as toasts.
 */
package app.wallpaper.ui.callback;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.hh.tippaster.service.VideoLiveWallpaper;
import com.hh.tippaster.ui.wallpaper.WallpaperDetailsActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.common.util.AdStatistics;
import app.ui.dialog.DownloadDialog;

public class WallpaperApplyCallback implements DownloadDialog.DownloadCallback {
   public final WallpaperDetailsActivity activity;

   @Override
   public void onError(String message) {
      // Concatenating with an empty string turns a null message into the text "null" instead of
      // failing.
      AdStatistics.showToast(this.activity, "" + message);
   }

   @Override
   public void onSuccess(final String path) {
      // All the work, including the file copy, runs inside one Runnable on the activity's UI
      // thread.
      this.activity.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            WallpaperDetailsActivity detailsActivity = WallpaperApplyCallback.this.activity;
            // Type 0 is a video: copy it to the live wallpaper's file and open the live wallpaper chooser.
            if (detailsActivity.mediaType == 0) {
               new VideoLiveWallpaper();

               try {
                  // The current wallpaper is cleared first; a failure here is only logged, and the
                  // copy still goes ahead.
                  detailsActivity.clearWallpaper();
               } catch (IOException e) {
                  e.printStackTrace();
               }

               // Every video is copied to this one fixed path, so each new video replaces the
               // last.
               String wallpaperPath = Environment.getExternalStorageDirectory() + "/tippaster_wallpaper.mp4";

               try {
                  if ((new File(wallpaperPath)).exists()) {
                     (new File(wallpaperPath)).delete();
                     (new File(wallpaperPath)).createNewFile();
                  }

                  // If the downloaded file is missing, nothing is copied, but the chooser still
                  // opens.
                  if ((new File(path)).exists()) {
                     // Both streams are closed however the copy ends.
                     try (InputStream input = new FileInputStream(path);
                          FileOutputStream output = new FileOutputStream(wallpaperPath)) {
                        byte[] buffer = new byte[1444];

                        while(true) {
                           int read = input.read(buffer);
                           if (read == -1) {
                              break;
                           }

                           output.write(buffer, 0, read);
                        }
                     }
                  }
               } catch (Exception e) {
                  // A failed copy is told to the user, and the chooser does not open.
                  System.out.println("复制图片出错:" + e.getMessage());
                  e.printStackTrace();
                  AdStatistics.showToast(detailsActivity, "设置壁纸失败");
                  return;
               }

               // The intent names VideoLiveWallpaper as the component to preview, so the user
               // confirms the change in the system chooser instead of it being applied here.
               Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
               intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(detailsActivity, VideoLiveWallpaper.class));
               detailsActivity.startActivity(intent);
            } else {
               // Images skip the chooser: the decoded bitmap is set as the wallpaper at once.
               WallpaperManager wallpaperManager = WallpaperManager.getInstance(detailsActivity);

               try {
                  // The success toast shows only when setBitmap does not throw; an IOException
                  // shows the failure toast.
                  wallpaperManager.setBitmap(BitmapFactory.decodeFile(path));
                  AdStatistics.showToast(detailsActivity, "设置壁纸成功！");
               } catch (IOException e) {
                  e.printStackTrace();
                  AdStatistics.showToast(detailsActivity, "设置壁纸失败");
               }
            }

         }
      });
   }

   public WallpaperApplyCallback(WallpaperDetailsActivity activity) {
      this.activity = activity;
   }
}
