/*
 * Builds and caches a Retrofit service for the API interface given as the subclass's type
 * argument. createService does the work once. It assembles an OkHttpClient with a header
 * interceptor carrying app and device details plus a body logger, and lets the subclass add its
 * own settings. It then wires Retrofit with the subclass's base URL, a main-thread callback
 * executor, a call adapter and converters. Later calls return the cached service until reset
 * clears it, and the next call then rebuilds the client and headers.
 */
package app.net.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import android.util.Log;
import app.net.interceptor.HeaderInterceptor;

import com.hh.tippaster.MyApplication;

import java.lang.reflect.ParameterizedType;
import java.net.Proxy;

import app.common.util.AccountPrefs;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import net.evtator.LiveDataCallAdapterFactory;
import net.evtator.ResourceConverterFactory;

public abstract class BaseRetrofitClient<T> {

    /**
     * Cached result of createService; null means the next call builds it.
     */
    public T service;

    /**
     * Survives reset; set it before the first createService to replace the LiveData adapter
     * default.
     */
    public CallAdapter.Factory callAdapterFactory;

    /**
     * Survives reset; set it before the first createService to replace the Gson default.
     */
    public Converter.Factory converterFactory;

    public OkHttpClient httpClient;

    /**
     * Built together with httpClient, so its header values, token included, are read only once, at
     * that time.
     */
    public HeaderInterceptor headerInterceptor;

    /**
     * Appended to each message by the logging lambda in createService.
     */
    public final String lineSeparator = System.getProperty("line.separator");

    /**
     * Clears the service, client and headers so the next createService reads version, token and
     * the other values afresh, e.g. when the stored token has changed. The adapter and converter
     * factories are kept.
     */
    public void reset() {
        service = null;

        httpClient = null;
        headerInterceptor = null;
    }

    /**
     * Called once per client build, after the header and logging interceptors are added, so
     * interceptors added here run after them.
     */
    public abstract void configureClient(OkHttpClient.Builder httpClient);

    public abstract String getBaseUrl();

    public T createService() {
        // The first call does all the building; later calls only return service.
        if (service == null) {
            Retrofit.Builder builder = new Retrofit.Builder();

            // Formats each log message by adding the line separator, and prefixes "> " to messages
            // that start with "http".
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> {
                String reqLog = message + lineSeparator;
                if (message.startsWith("http")) {
                    reqLog = "> " + reqLog;
                }
                Log.d("Okhttp", reqLog);
            }).setLevel(HttpLoggingInterceptor.Level.BODY);

            // A client left from an earlier build is reused; reset clears it.
            if (httpClient == null) {
                OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

                if (headerInterceptor == null) {
                    headerInterceptor = new HeaderInterceptor();
                    // 版本号
                    Context context = MyApplication.getContext();
                    // Stays empty when the package lookup fails.
                    String versionName = "";
                    try {
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                        versionName = packageInfo.versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    headerInterceptor.headers.put("version", versionName);
                    headerInterceptor.headers.put("platform", "Android");
                    headerInterceptor.headers.put("device", Build.MODEL + "");
                    // Build-time value; HeaderInterceptor replaces it on each request.
                    headerInterceptor.headers.put("time", System.currentTimeMillis() + "");
                    headerInterceptor.headers.put("imei", DeviceUtil.getImei(MyApplication.getContext()));
                    headerInterceptor.headers.put("oaid", MyApplication.oaid);
                    headerInterceptor.headers.put("packageName", MyApplication.getContext().getPackageName());
                    headerInterceptor.headers.put("type", "2");
                    headerInterceptor.headers.put("channel", "2");
                    headerInterceptor.headers.put("androidVersionCode", DeviceUtil.getVersionCode(MyApplication.getContext()) + "");
                    headerInterceptor.headers.put("androidSysVersion", Build.VERSION.RELEASE + "");

                    //增加token
                    String token = AccountPrefs.getToken(MyApplication.getContext());
                    // With no stored token, no authorization header is sent at all, rather than an
                    // empty one.
                    if (!TextUtils.isEmpty(token)) {
                        headerInterceptor.headers.put("authorization", token);
                    }
                }

                // the token must not reach the log output
                HttpLoggingInterceptor bodyLogging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
                bodyLogging.redactHeader("authorization");
                // The header interceptor is added before the logger, so logged requests show those
                // headers, with authorization redacted.
                httpClientBuilder.addInterceptor(headerInterceptor)
                        .addInterceptor(bodyLogging);

                configureClient(httpClientBuilder);

                // NO_PROXY makes requests go direct, ignoring any proxy set on the device.
                httpClient = httpClientBuilder.proxy(Proxy.NO_PROXY).build();
            }

            // Replies reach the callbacks on the main thread, as Retrofit does on Android.
            builder = builder.client(httpClient).baseUrl(getBaseUrl())
                    .callbackExecutor(runnable -> new Handler(Looper.getMainLooper()).post(runnable));

            if (callAdapterFactory == null) {
                callAdapterFactory = new LiveDataCallAdapterFactory();
            }
            builder.addCallAdapterFactory(callAdapterFactory);

            // Added before the Gson factory, so Retrofit asks ResourceConverterFactory first and
            // falls back to Gson only for types it declines.
            builder.addConverterFactory(new ResourceConverterFactory());

            if (converterFactory == null) {
                converterFactory = GsonConverterFactory.create();
            }
            builder.addConverterFactory(converterFactory);

            Retrofit retrofit = builder.build();
            // serviceClass comes from the direct superclass's type argument, so the concrete
            // client has to extend BaseRetrofitClient directly with a concrete type, as
            // DefaultStickerClient does with ApiService.
            service = retrofit.create(serviceClass);
        }
        return service;
    }

    /**
     * 获取泛型的Class对象
     */
    @SuppressWarnings({"unchecked"})
    public Class<T> serviceClass = (Class<T>)
            ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];


}
