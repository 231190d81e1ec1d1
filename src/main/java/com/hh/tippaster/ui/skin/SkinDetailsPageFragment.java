/*
 * Shows one item of the skin details pager: for type 0 it plays the item's URL muted and looping
 * on a TextureView, and for other types it loads the preview image. initView reads the arguments
 * set by SkinDetailsFragmentAdapter, clips the info layout to rounded corners, applies the
 * transparency and creates RenderHandler. When the surface texture becomes available,
 * VideoLoadThread prepares a MediaPlayer off the UI thread. onPrepared then sends message 1, and
 * the handler fits the video with a centre-crop matrix before starting playback. surface and
 * mediaPlayer are shared by the UI and loader threads under the fragment's monitor, and
 * onSurfaceTextureDestroyed releases both.
 */
package com.hh.tippaster.ui.skin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.hh.tippaster.bean.MediaDetailsInfo;
import com.hh.tippaster.databinding.FragmentSkinDetailsBinding;
import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.base.MvvmFragment;

import helper.ApiHelper;

import java.lang.ref.WeakReference;

import app.common.util.AdStatistics;
import app.pet.anim.RoundOutlineProvider;

/**
 * 滤镜详情内页
 *
 */
public class SkinDetailsPageFragment extends MvvmFragment implements TextureView.SurfaceTextureListener{
    public int mediaType = 0;
    public MediaDetailsInfo mediaInfo;
    public int imageHeight = 0;
    /**
     * Opacity percentage taken from the "SKIN_TRANSPARENT_EXTRA" argument.
     */
    public int transparency = 40;
    public String imageUrl;
    public MediaPlayer mediaPlayer;
    public Surface surface;
    /**
     * Built in initView with the looper of the thread running it; restoreMatrix touches views, so
     * that must be the UI thread.
     */
    public RenderHandler handler;

    public static final int DEFAULT_VALUE = 0;
    @Override
    public void initView(View view) {
        // Without arguments the fields keep their defaults and imageUrl stays null. With
        // arguments, "data" must be a non-null MediaDetailsInfo, because its image URL is read at
        // once.
        if (getArguments() != null) {
            mediaType = getArguments().getInt("type");
            mediaInfo = (MediaDetailsInfo) getArguments().get("data");
            imageHeight = getArguments().getInt("height");
            transparency = getArguments().getInt("SKIN_TRANSPARENT_EXTRA");
            imageUrl = mediaInfo.getImgUrl();
        }

        // Any non-zero type is treated as an image: the preview is loaded from imageUrl and the
        // thumbnail is hidden.
        if (mediaType != 0) {
            AdStatistics.loadImage(getActivity(), 20,
                    imageUrl, ((FragmentSkinDetailsBinding) binding).previewImage);
            ((FragmentSkinDetailsBinding) binding).thumbImage.setVisibility(View.GONE);

        }

        // Only video pages listen for the surface texture, and that listener is what starts the
        // player.
        if(mediaType == 0) {
            ((FragmentSkinDetailsBinding) binding).videoView.setSurfaceTextureListener(this);
        }

        // 圆角控件
        int radius = ApiHelper.dp2px(getActivity(), 20.0F);
        RoundOutlineProvider roundOutline = new RoundOutlineProvider(radius);
        roundOutline.fixedHeight = imageHeight;
        // The clip outline takes its height from the adapter and its width from the screen width
        // less 116 dp.
        roundOutline.fixedWidth = ApiHelper.getScreenWidth(getActivity()) - ApiHelper.dp2px(getActivity(), 116.0F);
        ((FragmentSkinDetailsBinding) this.binding).infoLayout.setOutlineProvider(roundOutline);
        ((FragmentSkinDetailsBinding) this.binding).infoLayout.setClipToOutline(true);

        // 透明度
        applyTransparency(transparency);

        // 线程间通信
        handler = new RenderHandler(getActivity());
    }

    @Override
    public int getBindingVariable() {
        return 9;
    }

    @Override
    public int getLayoutId() {
        return 2131492947;
    }

    @Override
    public BaseViewModel getViewModel() {
        return createViewModel(SkinDetailsPageViewModel.class);
    }

    /**
     * Applies one percentage to both the video and preview views; for example, 40 gives alpha 0.4
     * and 100 gives full opacity.
     */
    public void applyTransparency(int transparency) {
        this.transparency = transparency;
        ((FragmentSkinDetailsBinding) this.binding).videoView.setAlpha(transparency * 1.0f / 100);
        ((FragmentSkinDetailsBinding) this.binding).previewImage.setAlpha(transparency * 1.0f / 100);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

        // The player renders into this Surface, which wraps the texture. It is stored so the
        // loader thread can use it and the destroy callback can release it.
        this.surface = new Surface(surface);
        if (mediaType == 0) {
            //加载视频
            new VideoLoadThread().start();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        System.out.println("onSurfaceTextureDestroyed onSurfaceTextureDestroyed");
        // Under the same lock as the loader thread: a player made before this is released here,
        // and a loader that comes later sees the null surface and makes none.
        synchronized (this) {
            if (this.surface != null) {
                this.surface.release();
            }
            this.surface = null;
            if (mediaType == 0) {
                //视频
                if (mediaPlayer != null) {
                    // stop() is valid only once playback runs; release() is valid in any state.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                // A start that is still queued would reach the released player.
                if (handler != null) {
                    handler.removeMessages(1);
                }
            }
        }
        // Returning true lets the TextureView release the SurfaceTexture itself; nothing draws
        // into it afterwards.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public void initData() {

    }

    // 视频加载
    public class VideoLoadThread extends Thread {
        public VideoLoadThread() {

        }

        /**
         * prepare() blocks, which is why this runs off the UI thread. Any failure is only printed,
         * and the page then shows no video; so is one caused by the page going away meanwhile,
         * which releases the player.
         */
        public void run() {
            try {
                //设置要播放文件的
                Uri uri = Uri.parse(imageUrl);
                System.out.println("加载链接：" + imageUrl);
                //创建mediaplayer对象
                synchronized (SkinDetailsPageFragment.this) {
                    // The page is already gone: no player is made that nothing would release.
                    if (surface == null) {
                        return;
                    }
                    mediaPlayer = new MediaPlayer();
                }
                mediaPlayer.setDataSource(getActivity(), uri);
                //设置video影片以surfaceview播放
                mediaPlayer.setSurface(surface);
                //是否循环播放
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Zero volume on both channels plus looping makes the page play a silent,
                // repeating preview.
                mediaPlayer.setVolume(0, 0);
                // onPrepared hops to the UI thread and goes through the handler, which reads the
                // view and video sizes for the matrix before starting the player.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                handler.sendEmptyMessage(1);
                                System.out.println("mediaPlayer videoWidth:" + mediaPlayer.getVideoWidth());
                                System.out.println("mediaPlayer videoHeight:" + mediaPlayer.getVideoHeight());
                            }
                        });
                    }
                });
                mediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds the activity weakly and skips all work once it has been collected, so a late message
     * then does nothing.
     */
    public class RenderHandler extends Handler {
        public WeakReference<Activity> activityRef;

        public RenderHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            if (activity != null) {
                //适配不同设备的图片大小
                float viewW = ((FragmentSkinDetailsBinding) SkinDetailsPageFragment.this.binding).videoView.getWidth();
                float viewH = ((FragmentSkinDetailsBinding) SkinDetailsPageFragment.this.binding).videoView.getHeight();
                // Every message refits the transform; only what == 1 also starts playback.
                restoreMatrix(viewW, viewH);

                if (msg.what == 1) {
                    mediaPlayer.start();
                }
            }
        }
    }

    /**
     * The TextureView stretches content to its bounds, so the first preScale undoes that stretch.
     * The second scales by the larger of viewW/imageW and viewH/imageH, filling the view and
     * cropping the other axis, which the translate centres. For a 1080x1920 view and a 1920x1080
     * video, scaleW is 0.5625 and scaleH is about 1.78. With 1.78 the frame is about 3413 px wide
     * and is shifted left by about 1167 px.
     */
    private void restoreMatrix(float viewW, float viewH) {
        Matrix matrix = new Matrix();
        float imageW = DEFAULT_VALUE;
        float imageH = DEFAULT_VALUE;
        if (mediaType == 0) {
            imageW = mediaPlayer.getVideoWidth();
            imageH = mediaPlayer.getVideoHeight();
        } else {
            //获取Bitmap
            Bitmap bitmap = BitmapFactory.decodeFile(imageUrl);
            imageW = bitmap.getWidth();
            imageH = bitmap.getHeight();
        }
        float scaleW = viewW / imageW;
        float scaleH = viewH / imageH;
        matrix.preScale(imageW / viewW, imageH / viewH);
        Log.d("matrix", matrix.toString());
        if (scaleW >= scaleH) {
            matrix.preScale(scaleW, scaleW);
            matrix.postTranslate(0, (viewH - scaleW * imageH) / 2);
        } else {
            matrix.preScale(scaleH, scaleH);
            matrix.postTranslate((viewW - scaleH * imageW) / 2, 0);
        }

        ((FragmentSkinDetailsBinding) binding).videoView.setTransform(matrix);
        ((FragmentSkinDetailsBinding) binding).videoView.postInvalidate();
    }
}
