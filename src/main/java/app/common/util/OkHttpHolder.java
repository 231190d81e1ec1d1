package app.common.util;

import okhttp3.OkHttpClient;

/**
 * Owns one OkHttpClient; DownloadListener declares no methods.
 */
public class OkHttpHolder {
   public static OkHttpHolder instance;
   public final OkHttpClient client = new OkHttpClient();

   public interface DownloadListener {
   }
}
