/*
 * Runs on the main thread for each progress report, writing the value as a percentage label and
 * into the dialog's progress bar; for example, 42 shows "42%".
 */
package app.ui.dialog;

/**
 * 进度更新任务：
 * 1、设置下载进度
 */
public class ProgressUpdateTask implements Runnable {

    public final DownloadTask.DownloadContext owner;

    public final int progress;

    public ProgressUpdateTask(DownloadTask.DownloadContext owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        owner.task.dialog.progressText.setText(progress + "%");
        owner.task.dialog.progressBar.setProgress(progress);
    }
}
