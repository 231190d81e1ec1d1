/*
 * Shows a non-cancellable progress dialog and turns a URL into a local file path, reporting the
 * result through DownloadCallback. A value that does not start with "http" is returned unchanged
 * as the path. Otherwise the last path segment names a file in external storage's DCIM/Camera
 * folder; if that file already exists its path is returned at once, else DownloadTask fetches it.
 * The dialog is dismissed here on the early results, or later by the main-thread tasks
 * DownloadTask posts on success or error.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hh.tippaster.R;

import common.io.FileHelper;

/**
 * 文件下载弹框：
 * 1、提示框显示进度
 * 2、文件本地保存
 * 3、保存完成会系统媒体库
 * 4、自动关闭弹框
 * 5、不可手动关闭弹框
 */
public class DownloadDialog {

    public Context context;

    public Dialog dialog;

    public View view;

    public TextView progressText;

    public ProgressBar progressBar;

    public DownloadCallback callback;

    public String url;

    public DownloadDialog(Context context, String url, DownloadCallback callback) {
        this.context = context;
        this.url = url;
        this.callback = callback;

        // The dialog is always shown first, even when the result is known immediately, so the
        // early branches must dismiss it themselves.
        initDialog();

        // Example: "/sdcard/a.jpg" goes straight to onSuccess with that same string, and the
        // dialog closes without any download.
        if (!this.url.startsWith("http")) {
            this.callback.onSuccess(this.url);
            dialog.dismiss();
            return;
        }

        // 文件已存在于相册目录则直接回调
        String urlName = "";
        if (this.url.lastIndexOf("/") > 0) {
            urlName = this.url.substring(this.url.lastIndexOf("/") + 1);
        }
        String downloadPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + urlName;
        // Checking the same path DownloadTask saves to lets a repeated URL reuse the earlier
        // download.
        if (FileHelper.exists(downloadPath)) {
            this.callback.onSuccess(downloadPath);
            dialog.dismiss();
        } else {
            ((Activity) context).runOnUiThread(new DownloadTask(this, urlName));
        }
    }

    // 初始化弹框
    private void initDialog() {
        dialog = new Dialog(context, R.style.Theme_Dialog);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_download, null);

        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        progressText = (TextView) view.findViewById(R.id.progress_text);
        progressBar = (ProgressBar) view.findViewById(R.id.dialog_progress);

        dialog.show();
        dialog.setContentView(view);
        // Back presses and outside taps cannot close this dialog; only the code paths above and
        // the download tasks dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Exactly one of onSuccess or onError is called by the paths in this dialog and its tasks;
     * onSuccess receives a local file path.
     */
    public interface DownloadCallback {
        void onSuccess(String path);

        void onError(String errorMsg);
    }
}
