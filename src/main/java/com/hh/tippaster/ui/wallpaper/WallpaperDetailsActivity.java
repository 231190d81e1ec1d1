/*
 * Shows one media item passed in the intent extras: a preview image, and for a video a muted,
 * looping clip played on a TextureView. The clip runs only once the view's surface exists:
 * onSurfaceTextureAvailable wraps it in a Surface and starts VideoPlayThread, which builds and
 * prepares a MediaPlayer off the main thread. onSurfaceTextureDestroyed releases the surface and
 * the player. The two share the surface and mediaPlayer fields under a lock on the activity.
 * adjustTransform scales the displayed content so it keeps its aspect ratio, and tapping the info
 * text asks for storage permissions.
 */
package com.hh.tippaster.ui.wallpaper;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.hh.tippaster.R;
import com.hh.tippaster.bean.MediaDetailsInfo;
import com.hh.tippaster.databinding.ActivityWallpaperDetailsBinding;
import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.base.MvvmActivity;

import java.io.File;

import app.ads.InterstitialAdHelper;
import app.common.util.AccountPrefs;
import app.common.util.AdStatistics;
import app.wallpaper.ui.callback.WallpaperPermissionConsumer;
import app.base.core.rx.permission.PermissionRequester;

public class WallpaperDetailsActivity extends MvvmActivity implements TextureView.SurfaceTextureListener {

    /**
     * Created on the worker thread and cleared by onSurfaceTextureDestroyed; only its creation and
     * release are done under the activity lock.
     */
    public MediaPlayer mediaPlayer;
    public Surface surface;
    /**
     * For a video this holds the clip's source, taken from the item's imgUrl.
     */
    public String imageUrl;
    public TextureView textureView;

    public MediaDetailsInfo mediaInfo;
     public int mediaType = 0;//0：视频 1：图片&壁纸
    /**
     * Kept so onSurfaceTextureDestroyed can interrupt a drawing thread that is still running.
     */
    public Thread playThread;
    @Override
    public int getBindingVariable() {
        return 15;
    }

    @Override
    public BaseViewModel getViewModel() {
        return createViewModel(WallpaperDetailsViewModel.class);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void initData() {
        // Without extras, nothing is loaded, mediaType stays 0, imageUrl stays null and no surface
        // listener is set.
        if(getIntent().getExtras() != null) {
            mediaInfo = (MediaDetailsInfo) getIntent().getExtras().get("data");
            mediaType = getIntent().getExtras().getInt("type",0);
            if(mediaInfo != null && !TextUtils.isEmpty(mediaInfo.getImgUrl())) {
                imageUrl = mediaInfo.getImgUrl();
            }
            // A video's preview comes from its visit URL, and an image's preview from its image
            // URL.
            if(mediaType == 0){
                AdStatistics.loadImage(this, mediaInfo.getVisitUrl(), ((ActivityWallpaperDetailsBinding) binding).previewImage);
            }else{
                AdStatistics.loadImage(this, mediaInfo.getImgUrl(), ((ActivityWallpaperDetailsBinding) binding).previewImage);
            }
        }
        ((ActivityWallpaperDetailsBinding) binding).infoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //权限
                new PermissionRequester(WallpaperDetailsActivity.this)
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new WallpaperPermissionConsumer(WallpaperDetailsActivity.this));

            }
        });

        textureView = ((ActivityWallpaperDetailsBinding) binding).videoView;
        // Only a video with a source gets the listener; without it, the surface callbacks never
        // start a player.
        if(!TextUtils.isEmpty(imageUrl) && mediaType == 0) {
            textureView.setSurfaceTextureListener(this);
        }
        // The interstitial is loaded only when the app config's value is 0.
        if(AccountPrefs.getAppConfigInfo(this).getDetailedInsertStreamAd() == 0) {
            InterstitialAdHelper adHelper = new InterstitialAdHelper(this);
            adHelper.loadAd("YOUR_AD_SLOT_ID");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallpaper_details;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Both the player and the drawing code render into this Surface, which
        // onSurfaceTextureDestroyed releases.
        this.surface = new Surface(surface);
        if(mediaType == 0){
            new VideoPlayThread().start();
        }else {
            //绘制图片？
            playThread = new Thread(new ImageDrawRunnable());
            playThread.start();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        //销毁资源，释放掉
        System.out.println("onSurfaceTextureDestroyed onSurfaceTextureDestroyed");
        // Under the same lock as the player thread: a player made before this is released here,
        // and a thread that comes later sees the null surface and makes none.
        synchronized (this) {
            if (this.surface != null) {
                this.surface.release();
            }
            this.surface = null;
            if(mediaType == 0){
                if (mediaPlayer != null) {
                    // The player is released together with the surface, since it cannot render
                    // without one. stop() is valid only once playback runs (not after a failed or
                    // unfinished prepare); release() is valid in any state.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }else{
                if (playThread != null && playThread.isAlive()) {
                    playThread.interrupt();
                }
            }
        }
        // Returning true lets the TextureView release the SurfaceTexture itself, so nothing may
        // render into it afterwards.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * 图片绘制
     */
    public class ImageDrawRunnable implements Runnable {

        @Override
        public void run() {
            // imageUrl is decoded as a local file path here.
            Bitmap bitmap = BitmapFactory.decodeFile(imageUrl);
            Canvas canvas = surface.lockCanvas(new Rect());
            Paint paint = new Paint();
            // The whole bitmap is stretched over the full view; the handler message below then
            // corrects its aspect through adjustTransform.
            canvas.drawBitmap(bitmap,
                    new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new Rect(0, 0, textureView.getWidth(), textureView.getHeight()),
                    paint);
            surface.unlockCanvasAndPost(canvas);
            // Message 0 only makes the handler adjust the transform; only a message of 1 would
            // start the player.
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * 视频的播放 线程
     */
    public class VideoPlayThread extends Thread {
        @Override
        public void run() {
            try {
                // The same lock as onSurfaceTextureDestroyed, held only for the check and the
                // creation; the setup below runs outside it.
                synchronized (WallpaperDetailsActivity.this) {
                    // The screen already left the video: no player is made that nothing would
                    // release.
                    if (surface == null) {
                        return;
                    }
                    mediaPlayer = new MediaPlayer();
                }
                if(TextUtils.isEmpty(imageUrl) || !imageUrl.startsWith("http")) {
                    File file = new File(imageUrl);
                    mediaPlayer.setDataSource(file.getAbsolutePath());
                }else{
                    mediaPlayer.setDataSource(imageUrl);
                }
                mediaPlayer.setSurface(surface);
                // Looping and zero volume make the clip play silently and without end.
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setVolume(0, 0);

                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // A player released while it prepared is not started.
                        if (mediaPlayer != mp) {
                            return;
                        }
                        // By now the player knows the video size that adjustTransform reads.
                        adjustTransform(WallpaperDetailsActivity.this, textureView.getWidth(), textureView.getHeight());
                        mediaPlayer.start();
                    }
                });
                // Any failure in setup or prepare is only printed, so nothing plays; so is one
                // caused by the screen leaving meanwhile, which releases the player.
                mediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 此方法，在绘制完成之后，发送空消息，会触发此handler调用调整界面大小
     */
    public Handler handler = new Handler() {
        // Built with no explicit looper, so it handles messages on the looper of the thread that
        // created the activity.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            adjustTransform(WallpaperDetailsActivity.this, textureView.getWidth(), textureView.getHeight());
            if (msg.what == 1) {
                mediaPlayer.start();
            }
        }
    };

    /**
     * 调整视频尺寸，避免图片视频变形 需要根据视频的的大小，来设置该方法的参数
     * @param act 传入activity
     * @param viewWidth 获得TextureView 的宽
     * @param viewHeight 获得TextureView 的高
     */
    public static void adjustTransform(WallpaperDetailsActivity act, float viewWidth, float viewHeight) {
        // 创建一个矩阵对象
        Matrix matrix = new Matrix();

        //图片或者视频真实显示尺寸
        int realWidth, realHeight;
        // A video's size comes from the player, and an image's size from decoding the file again.
        if(act.mediaType == 0) {
            realWidth = act.mediaPlayer.getVideoWidth();
            realHeight = act.mediaPlayer.getVideoHeight();
        }else{
            Bitmap bitmap = BitmapFactory.decodeFile(act.imageUrl);
            realWidth = bitmap.getWidth();
            realHeight = bitmap.getHeight();
        }

        float scaleX = viewWidth / realWidth;   //x轴缩放比例
        float scaleY = viewHeight / realHeight; //y轴缩放比例

        // The TextureView first stretches the content to fill the view; this scale undoes that, so
        // the later scale applies to the real size.
        matrix.preScale(realWidth / viewWidth, realHeight / viewHeight);

        Log.d("matrix", matrix.toString());
        // The larger ratio is used, so the content covers the view and its overflow is centred.
        // For example, a 1920×1080 video in a 1080×1920 view gives scaleX 0.5625 and scaleY about
        // 1.778. It is drawn about 3413 wide and 1920 tall, then shifted left by about 1167.
        if (scaleX >= scaleY) {
            matrix.preScale(scaleX, scaleX);
            // 防止变形,移动到纵向中间
            matrix.postTranslate(0, (viewHeight - realHeight * scaleX) / 2);
        } else {
            matrix.preScale(scaleY, scaleY);
            // 防止变形,移动到横向中间
            matrix.postTranslate((viewWidth - realWidth * scaleY) / 2, 0);
        }

        act.textureView.setTransform(matrix);
        act.textureView.postInvalidate();
    }

}
