/*
 * Second ApiService client with the same base URL and no extra OkHttp setup. It has its own
 * instance, so its service and OkHttpClient are built and cached separately from
 * DefaultStickerClient's.
 */
package app.net;

import app.net.base.BaseRetrofitClient;

import okhttp3.OkHttpClient;

public class StickerClient extends BaseRetrofitClient<ApiService> {

    public static StickerClient instance = new StickerClient();

    @Override
    public void configureClient(OkHttpClient.Builder httpClient) {
    }

    @Override
    public String getBaseUrl() {
        return System.getProperty("tippaster.baseUrl", "http://203.0.113.10:8098/api/sticker/");
    }
}
