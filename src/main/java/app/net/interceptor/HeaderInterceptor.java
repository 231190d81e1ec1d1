/*
 * Copies a shared map of fixed headers onto every outgoing request and stamps "time" per request.
 * It then logs the method and URL and passes the request on down the OkHttp chain.
 */
package app.net.interceptor;

import androidx.annotation.NonNull;

import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    /**
     * Filled by BaseRetrofitClient; each intercept reads it anew, so changes take effect on the
     * next request.
     */
    public Map<String, String> headers = new HashMap<>();

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request original = chain.request();
        Headers.Builder requestHeaders = original.headers().newBuilder();
        for (String key : headers.keySet()) {
            String value = headers.get(key);
            // A null entry, e.g. when oaid is null, is sent as an empty header, because OkHttp
            // rejects null values.
            if (value == null) {
                value = "";
            }
            // add appends, so a header the request already carries under the same name is kept
            // beside the map's value.
            requestHeaders.add(key, value);
        }
        // "time" is the moment of this request, not of the client's build.
        if (headers.containsKey("time")) {
            requestHeaders.set("time", System.currentTimeMillis() + "");
        }
        Request.Builder requestBuilder = original.newBuilder()
                .headers(requestHeaders.build());
        Request request = requestBuilder.build();
        Log.d("NetRequest", request.method() + " " + request.url().toString());
        return chain.proceed(request);
    }
}
