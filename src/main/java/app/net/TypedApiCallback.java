/*
 * Unpacks the JSON envelope of a Retrofit reply into ResultCallback calls, as ApiCallback does,
 * but hands the success "content" over as targetType. For String.class it passes the raw string;
 * for other types it converts the string through ApiHelper.fromJson.
 */
package app.net;

import app.net.interceptor.ResultCallback;

import helper.ApiHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TypedApiCallback implements Callback<okhttp3.ResponseBody> {

    public final ResultCallback callback;
    /**
     * Raw Class of the success payload; when it is null, every success reports null data.
     */
    public final Class targetType;

    public TypedApiCallback(ResultCallback callback, Class targetType) {
        this.callback = callback;
        this.targetType = targetType;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResultCallback callback = this.callback;
        if (callback == null) {
            return;
        }
        Class type = targetType;
        try {
            if (response.code() == 200) {
                JSONObject responseObj = new JSONObject(response.body().string());
                int code = responseObj.getInt("code");
                if (code == 100) {
                    // Without "content" or without a targetType, success still fires, but with
                    // null.
                    if (responseObj.has("content") && type != null) {
                        if (type == String.class) {
                            // optString yields the JSON text of whatever "content" holds, so an
                            // array or object arrives as its serialized string rather than parsed.
                            callback.onSuccess(responseObj.optString("content"));
                        } else {
                            callback.onSuccess(ApiHelper.fromJson(responseObj.optString("content"), type));
                        }
                    } else {
                        callback.onSuccess(null);
                    }
                } else if (responseObj.has("content")) {
                    // Failure codes reach onError as text, e.g. code 500 becomes "500", together
                    // with the envelope's message and content.
                    callback.onError("" + code, responseObj.getString("message"), responseObj.getString("content"));
                } else {
                    callback.onError("" + code, responseObj.getString("message"), null);
                }
            } else {
                // For a non-200 status, only the HTTP reason text is passed on, with an empty
                // code.
                callback.onError("", response.message(), null);
            }

        } catch (IOException | JSONException e) {
            e.printStackTrace();
            // Only read and parse errors are caught here; any other exception thrown in onResponse
            // propagates instead of becoming onError.
            callback.onError("", "", null);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (callback != null) {
            callback.onError("", "", null);
        }
    }
}
