/*
 * Runs on the main thread after a failed download. It passes the exception's message, which can be
 * null, to the dialog's onError, then dismisses the progress dialog.
 */
package app.ui.dialog;

/**
 * 错误汇报任务：
 * 1、回调失败结果，并关闭弹框
 */
public class ErrorReportTask implements Runnable {

    public final DownloadTask.DownloadContext owner;

    public final Exception error;

    public ErrorReportTask(DownloadTask.DownloadContext owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        owner.task.dialog.callback.onError(error.getMessage());
        owner.task.dialog.dialog.dismiss();
    }
}
