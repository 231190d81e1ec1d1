/*
 * Runs on the main thread after a download succeeds. It broadcasts a media-scanner request for the
 * saved file so the system adds it to the media library, and ignores any exception from that step.
 * It then reports the file's path to onSuccess and dismisses the dialog, so success is reported
 * even if the broadcast fails.
 */
package app.ui.dialog;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 媒体扫描任务：
 * 1、发送媒体扫描广播，让系统将文件添加到媒体库
 * 2、下载完成，回调成功结果，并关闭弹框
 */
public class MediaScanTask implements Runnable {

    public final DownloadTask.DownloadContext owner;

    public final File file;

    public MediaScanTask(DownloadTask.DownloadContext owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void run() {
        DownloadDialog downloadDialog = owner.task.dialog;
        try {
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(Uri.fromFile(file));
            downloadDialog.context.sendBroadcast(scanIntent);
        } catch (Exception ignored) {
        }
        owner.task.dialog.callback.onSuccess(file.getPath());
        owner.task.dialog.dialog.dismiss();
    }
}
