/*
 * Turns a Retrofit reply whose body is a JSON envelope into calls on a ResultCallback. An HTTP 200
 * whose "code" is 100 goes to onSuccess, and any other outcome goes to onError. The body is read
 * as text and parsed, and its "content" is passed on as a JSONArray on success or as a string on
 * error.
 */
package app.net;

import app.net.interceptor.ResultCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiCallback implements Callback<okhttp3.ResponseBody> {

    public final ResultCallback callback;

    public ApiCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // A null callback means nobody listens, so the reply is dropped unread.
        ResultCallback callback = this.callback;
        if (callback == null) {
            return;
        }

        try {
            if (response.code() == 200) {
                JSONObject responseObj = new JSONObject(response.body().string());
                int code = responseObj.getInt("code");
                System.out.println("" + responseObj.toString());
                // Code 100 marks success; any other value, e.g. 401, reaches onError as the string
                // "401" with the envelope's message.
                if (code == 100) {
                    if (responseObj.has("content")) {
                        // On success "content" must be a JSON array; an object or plain value
                        // there makes getJSONArray throw, and the catch turns that into onError
                        // with empty strings.
                        callback.onSuccess(responseObj.getJSONArray("content"));
                    } else {
                        callback.onSuccess(null);
                    }
                } else if (responseObj.has("content")) {
                    callback.onError("" + code, responseObj.getString("message"), responseObj.getString("content"));
                } else {
                    callback.onError("" + code, responseObj.getString("message"), null);
                }
            } else {
                // For a non-200 HTTP status the body is not read, and only the status text is
                // passed on, with an empty code.
                callback.onError("", response.message(), null);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // An unreadable body, invalid JSON, or a missing "code" or "message" key all end here
            // with an empty code and message.
            callback.onError("", "", null);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Transport failures carry no detail to the callback, because the Throwable is not passed
        // on.
        if (callback != null) {
            callback.onError("", "", null);
        }
    }
}
