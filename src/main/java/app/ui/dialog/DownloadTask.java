/*
 * Starts the network download behind a DownloadDialog. It creates the shared OkHttpHolder if it
 * does not exist yet, builds a request for the dialog's URL, and enqueues it with a
 * FileDownloadCallback that saves into external storage's DCIM/Camera folder under the given file
 * name. Progress, success and error reports arrive through DownloadContext. Each report is posted
 * to the main looper as ProgressUpdateTask, MediaScanTask or ErrorReportTask, so the dialog's
 * views are touched only on the main thread.
 */
package app.ui.dialog;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import app.common.util.FileDownloadCallback;
import app.common.util.OkHttpHolder;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 下载任务：
 * 1、请求网络，下载文件到本地
 * 2、监听下载进度，并更新
 * 3、保存在 DCIM/Camera 目录
 * 4、下载完成，发送媒体扫描广播，让系统将文件添加到媒体库
 */
public class DownloadTask implements Runnable {

    public final String fileName;

    public final DownloadDialog dialog;

    public DownloadTask(DownloadDialog dialog, String fileName) {
        this.dialog = dialog;
        this.fileName = fileName;
    }

    @Override
    public void run() {

        // 下载文件到本地：下载应用外目录
        if (OkHttpHolder.instance == null) {
            // The holder is created on first use and kept in the static field, so later downloads
            // reuse the same client.
            OkHttpHolder.instance = new OkHttpHolder();
        }
        OkHttpHolder okHttpHolder = OkHttpHolder.instance;
        String downloadUrl = dialog.url;
        // This is the same folder DownloadDialog checks for an existing file, so both must change
        // together.
        String saveDir = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera";
        OkHttpHolder.DownloadListener listener = new DownloadContext();
        Request request = new Request.Builder().url(downloadUrl).build();
        // 未使用的客户端实例
        new OkHttpClient();
        // enqueue returns immediately; run finishes before any progress or result is reported.
        okHttpHolder.client.newCall(request).enqueue(new FileDownloadCallback(okHttpHolder, listener, saveDir, fileName));
    }

    // 下载监听：切回主线程更新弹框
    public class DownloadContext implements OkHttpHolder.DownloadListener {

        /**
         * Holds the enclosing task so the posted runnables can reach the DownloadDialog through
         * owner.task.dialog.
         */
        public final DownloadTask task = DownloadTask.this;

        @Override
        public void onProgress(int progress) {
            // Each report creates a Handler on the main looper, whatever thread calls this
            // listener.
            new Handler(Looper.getMainLooper()).post(new ProgressUpdateTask(this, progress));
        }

        @Override
        public void onSuccess(File file) {
            new Handler(Looper.getMainLooper()).post(new MediaScanTask(this, file));
        }

        @Override
        public void onError(Exception e) {
            new Handler(Looper.getMainLooper()).post(new ErrorReportTask(this, e));
        }
    }
}
