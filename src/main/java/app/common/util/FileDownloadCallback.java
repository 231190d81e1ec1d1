/*
 * Streams an OkHttp response body into a file and passes each stage to the UI thread of the
 * download dialog's Activity. The listener is cast to DownloadContext, and its task.dialog.context
 * supplies that Activity. Progress, completion or failure is wrapped in ProgressUpdateTask,
 * MediaScanTask or ErrorReportTask before it is posted. onFailure handles requests that got no
 * response, while onResponse handles HTTP errors, I/O errors and success.
 */
package app.common.util;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.ui.dialog.DownloadTask.DownloadContext;
import app.ui.dialog.ErrorReportTask;
import app.ui.dialog.MediaScanTask;
import app.ui.dialog.ProgressUpdateTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FileDownloadCallback implements Callback {
   /**
    * Must be a DownloadContext at runtime, because every report casts it to that type.
    */
   public final OkHttpHolder.DownloadListener listener;
   public final String directory;
   public final String fileName;

   // Writes the body to directory/fileName, reporting progress, completion or failure on the UI thread.
   @Override
   public void onResponse(Call call, Response response) throws IOException {
      byte[] buffer = new byte[2048];
      File dir = new File(this.directory);
      if (!dir.exists()) {
         // The result of mkdirs is not checked; if the directory cannot be made, opening the
         // output stream fails and the catch block reports the error.
         dir.mkdirs();
      }

      // An existing file with this name is overwritten, because FileOutputStream truncates it.
      File target = new File(dir, this.fileName);
      InputStream input = null;
      FileOutputStream output = null;

      try {
         // An error status (404, 500, ...) is reported as a failure and nothing is written.
         if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
         }
         input = response.body().byteStream();
         long contentLength = response.body().contentLength();
         output = new FileOutputStream(target);
         long downloaded = 0L;

         while(true) {
            int read = input.read(buffer);
            if (read == -1) {
               break;
            }

            output.write(buffer, 0, read);
            downloaded += read;
            // Progress is the percent of contentLength written so far, for example 51200 of 204800
            // bytes gives 25. A body of unknown length (-1) reports no progress.
            if (contentLength > 0) {
               DownloadContext progressContext = (DownloadContext)this.listener;
               ((Activity)progressContext.task.dialog.context).runOnUiThread(new ProgressUpdateTask(progressContext, (int)((float)downloaded * 1.0F / contentLength * 100.0F)));
            }
         }

         output.flush();
         // MediaScanTask gets the file only after the loop reaches end of stream and the data has
         // been flushed.
         DownloadContext doneContext = (DownloadContext)this.listener;
         ((Activity)doneContext.task.dialog.context).runOnUiThread(new MediaScanTask(doneContext, target));
      } catch (Exception e) {
         // Catching every Exception makes both the status check and a failed read or write reach
         // the dialog as an error instead of escaping onResponse.
         DownloadContext errorContext = (DownloadContext)this.listener;
         ((Activity)errorContext.task.dialog.context).runOnUiThread(new ErrorReportTask(errorContext, e));
      } finally {
         // Errors while closing are swallowed, so they cannot replace the outcome already
         // reported.
         try {
            if (input != null) {
               input.close();
            }

            if (output != null) {
               output.close();
            }
         } catch (IOException ignored) {
         }
      }
   }

   @Override
   public void onFailure(Call call, IOException e) {
      DownloadContext downloadContext = (DownloadContext)this.listener;
      ((Activity)downloadContext.task.dialog.context).runOnUiThread(new ErrorReportTask(downloadContext, e));
   }

   /**
    * The holder argument is not stored.
    */
   public FileDownloadCallback(OkHttpHolder holder, OkHttpHolder.DownloadListener listener, String directory, String fileName) {
      this.listener = listener;
      this.directory = directory;
      this.fileName = fileName;
   }
}
