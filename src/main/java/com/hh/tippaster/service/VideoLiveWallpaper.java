/*
 * Plays a looping, muted video file from external storage as a live wallpaper. Each engine creates
 * a MediaPlayer when its surface is created, pauses or resumes it as visibility changes, and
 * releases it when the surface is destroyed.
 */
package com.hh.tippaster.service;

import android.media.MediaPlayer;
import android.os.Environment;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.IOException;

public class VideoLiveWallpaper extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    public class WallpaperEngine extends WallpaperService.Engine {

        public MediaPlayer player;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // The player is bound to the surface before setDataSource and the synchronous prepare,
            // which blocks until playback can start.
            player = new MediaPlayer();
            player.setSurface(holder.getSurface());
            try {
                // A fixed file name under the external storage root; if the file cannot be opened,
                // the IOException is logged and playback never starts.
                String path = Environment.getExternalStorageDirectory() + "/tippaster_wallpaper.mp4";
                player.setDataSource(path);
                player.setLooping(true);
                // Zero volume on both channels mutes the wallpaper.
                player.setVolume(0, 0);
                player.prepare();
                player.start();
            } catch (IOException e) {
                System.out.println("设置动态壁纸失败："+e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (player != null) {
                // Released and set to null so that a new surface creates a fresh player.
                player.release();
                player = null;
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // start resumes from the paused position when the wallpaper becomes visible again.
            if(visible){
                player.start();
            }else {
                player.pause();
            }
        }
    }
}
