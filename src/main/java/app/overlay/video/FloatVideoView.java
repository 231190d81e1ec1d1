/*
 * Shows a full-screen, non-touchable accessibility overlay window whose TextureView either loops a
 * muted mp4 or draws one decoded image. The constructor picks the source type from the path
 * suffix, inflates the layout, applies the alpha and adds the window. Once the TextureView's
 * surface is available, a worker thread either prepares a MediaPlayer or draws the bitmap, and
 * then posts to the handler. The handler fits the content into the view with its aspect ratio kept
 * and, for message 1, starts playback. The surface and the player are guarded by the instance
 * lock, which onSurfaceTextureDestroyed also takes when it releases them.
 */
package app.overlay.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;

import java.io.File;

import com.hh.tippaster.MyApplication;

import com.hh.tippaster.R;

/**
 * 视频播放视图
 * 播放：
 * 1. mp4视频文件
 * 2. 图片文件
 */
public class FloatVideoView implements TextureView.SurfaceTextureListener {
    public TextureView textureView;
    public View rootView;
    public Context context;
    public WindowManager windowManager;
    /**
     * Wraps the TextureView's SurfaceTexture; it is null before the texture is available and after
     * it is destroyed, and the workers check for that under the lock.
     */
    public Surface surface;
    /**
     * Created only by VideoPlayerThread for sourceType 0, and released and set to null in
     * onSurfaceTextureDestroyed.
     */
    public MediaPlayer mediaPlayer;
    //图片绘制线程
    public Thread playerThread;


    //视频路径
    public String videoPath = null;
    //0 mp4类型视频，1 图片
    public int sourceType = 0;
    //代表透明度，从0到100，0标示完全透明，100表示完全不透明。
    public int alpha = 40;


    /**
     * Field initialisation creates handler with the no-argument Handler constructor, so the
     * calling thread must have a Looper, and the handler's messages run on that thread.
     */
    public FloatVideoView(Context context, String path, int alpha) {
        this.context = context;
        this.videoPath = path;
        this.alpha = alpha;


        // Only a non-empty path ending in lowercase ".mp4" counts as video; null, "" or a ".MP4"
        // suffix all fall through to the image branch.
        if (!TextUtils.isEmpty(videoPath) && videoPath.endsWith(".mp4")) {
            //视频路径
            sourceType = 0;
        } else {
            //图片
            sourceType = 1;
        }

        System.out.println("创建window");


        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);


        rootView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout
                .layout_float_video, null);
        // Maps 0..100 onto 0..1, so 40 gives 0.4f; the 1.0f factor keeps the division in floating
        // point, because an int alpha / 100 would give 0 for anything below 100.
        rootView.setAlpha(1.0f * alpha / 100);
        textureView = (TextureView) rootView.findViewById(R.id.texture_view);
        textureView.setSurfaceTextureListener(this);

        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
        wmParams.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
        wmParams.packageName = MyApplication.getContext().getPackageName();
        wmParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED; //硬件加速
        // Together these flags let focus and touches pass through to whatever lies under the
        // overlay.
        wmParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE; //不能获取焦点，不能获取触屏
        wmParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR; //布局在屏幕内
        wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // A transparent format lets the areas that are not drawn show the screen beneath.
        wmParams.format = PixelFormat.TRANSPARENT;
        wmParams.gravity = Gravity.BOTTOM;
        System.out.println("设置悬浮窗flag=============================" + wmParams.flags);

        // onSurfaceTextureAvailable, and with it all playback or drawing, can only follow once the
        // view is attached here.
        windowManager.addView(rootView, wmParams);


    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Both workers draw into this Surface, either through MediaPlayer.setSurface or through
        // lockCanvas.
        this.surface = new Surface(surface);
        if (sourceType == 0) {

            new VideoPlayerThread().start();
        } else {
            //图片，在线程中绘制一帧
            this.playerThread = new Thread(new FrameDrawTask());
            this.playerThread.start();
        }

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        System.out.println("onSurfaceTextureDestroyed onSurfaceTextureDestroyed");

        // Under the same lock as the workers: a player made before this is released here, and a
        // worker that comes later sees the null surface and makes none.
        synchronized (this) {
            if (this.surface != null) {
                this.surface.release();
            }
            this.surface = null;
            if (sourceType == 0) {
                if (mediaPlayer != null) {
                    // stop() is valid only once playback runs; release() is valid in any state.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                // A start that is still queued would reach the released player.
                handler.removeMessages(1);
            } else {
                if (playerThread != null) {
                    if (playerThread.isAlive()) {
                        playerThread.interrupt();
                    }
                }

            }
        }
        // Returning true lets TextureView release the SurfaceTexture itself, so nothing may render
        // into it afterwards.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * 解决播放视频拉伸问题
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // This runs after a worker has posted, when the view has been laid out at full-screen
            // size.
            float viewWidth = textureView.getWidth();
            float viewHeight = textureView.getHeight();

            Matrix matrix = new Matrix();

            int videoWidth = 0, videoHeight = 0;
            if (sourceType == 0) {
                // These sizes are valid here because message 1 is sent only from onPrepared.
                videoWidth = mediaPlayer.getVideoWidth();
                videoHeight = mediaPlayer.getVideoHeight();
            } else {
                //计算图像宽度和高度
                Bitmap bitmap = BitmapFactory.decodeFile(videoPath);
                videoWidth = bitmap.getWidth();
                videoHeight = bitmap.getHeight();

            }

            float scaleX = 1.0f * viewWidth / videoWidth;
            float scaleY = 1.0f * viewHeight / videoHeight;
            // By default TextureView stretches content to the view, and this first scale undoes
            // that stretch. For example, a 1920x1080 video in a 1080x1920 view gives scaleX 0.5625
            // and scaleY 1.778. The else branch then scales by 1.778, so the content is 3413 wide
            // and 1920 high, and shifts it by (1080-3413)/2 = -1166.5. The result is a centred
            // crop with no distortion.
            matrix.preScale(1.0f * videoWidth / viewWidth, 1.0f * videoHeight / viewHeight);
            Log.d("matrix", matrix.toString());

            // The larger factor is chosen, so the content covers the whole view; with equal
            // factors the first branch shifts by zero.
            if (scaleX >= scaleY) {
                matrix.preScale(scaleX, scaleX);
                matrix.postTranslate(0, (viewHeight - videoHeight * scaleX) / 2);
            } else {
                matrix.preScale(scaleY, scaleY);
                matrix.postTranslate((viewWidth - videoWidth * scaleY) / 2, 0);
            }
            textureView.setTransform(matrix);
            textureView.postInvalidate();
            // Message 0 comes from the image task and only applies the transform.
            if (msg.what == 1) {
                mediaPlayer.start();
            }
        }
    };


    /**
     * 绘制图像帧
     */
    public class FrameDrawTask implements Runnable {

        @Override
        public void run() {

            // Decoding happens outside the lock, so it does not hold up onSurfaceTextureDestroyed.
            Bitmap bitmap = BitmapFactory.decodeFile(videoPath);
            // A path that does not decode (a URL, a missing file) draws nothing.
            if (bitmap == null) {
                return;
            }
            // The surface is drawn under the lock that onSurfaceTextureDestroyed releases it under.
            synchronized (FloatVideoView.this) {
                if (surface == null) {
                    return;
                }
                Rect rect = new Rect();
                Canvas lockCanvas = surface.lockCanvas(rect);
                Paint paint = new Paint();
                // The bitmap is stretched over the full view, and the handler's transform then
                // restores its aspect ratio.
                lockCanvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                        new Rect(0, 0, textureView.getWidth(), textureView.getHeight()), paint);
                surface.unlockCanvasAndPost(lockCanvas);
            }
            handler.sendEmptyMessage(0);
        }
    }


    public class VideoPlayerThread extends Thread {
        @Override
        public void run() {
            try {
                synchronized (FloatVideoView.this) {
                    // The surface is already gone: no player is made that nothing would release.
                    if (surface == null) {
                        return;
                    }
                    // Creating the player under the lock means either destroy sees it and releases
                    // it, or this thread sees the null surface and stops.
                    mediaPlayer = new MediaPlayer();
                }

                // A path starting with "http" is passed through as a URL; any other path is read
                // as a file. A null path makes new File throw, and the catch below absorbs that.
                if (!TextUtils.isEmpty(videoPath) && videoPath.startsWith("http")) {

                    mediaPlayer.setDataSource(videoPath);
                } else {
                    File videoFile = new File(videoPath);

                    mediaPlayer.setDataSource(videoFile.getAbsolutePath());
                }
                mediaPlayer.setSurface(surface);
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Both channels are set to zero, so the video always plays muted.
                mediaPlayer.setVolume(0, 0);

                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Message 1 applies the aspect-ratio transform, then starts playback.
                        handler.sendEmptyMessage(1);
                    }
                });
                // prepare() blocks this worker thread until the source is ready, and only after it
                // returns does onPrepared post message 1.
                mediaPlayer.prepare();
            } catch (Exception e) {
                // Any setup failure is only printed, and nothing plays; so is one caused by the
                // surface being destroyed meanwhile, which releases the player.
                e.printStackTrace();
            }
        }
    }


}
