package app.common.util;

import java.io.File;

import okhttp3.OkHttpClient;

/**
 * Owns one OkHttpClient shared by the downloads; DownloadListener hears a download's progress and outcome.
 */
public class OkHttpHolder {
   public static OkHttpHolder instance;
   public final OkHttpClient client = new OkHttpClient();

   public interface DownloadListener {
      void onProgress(int progress);

      void onSuccess(File file);

      void onError(Exception e);
   }
}
