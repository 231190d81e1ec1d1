/*
 * Declares the server's endpoints for Retrofit, relative to the base URL a BaseRetrofitClient
 * subclass supplies. Every method returns the raw ResponseBody so that ApiCallback or
 * TypedApiCallback can unpack the JSON envelope themselves. POST methods take a prebuilt
 * RequestBody, and GET methods send their argument as a query parameter.
 */
package app.net;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {


    @POST("play/selWxSkin")
    Call<ResponseBody> getWxSkin(@Body RequestBody requestBody);

    @POST("play/selHomeResourcesTab")
    Call<ResponseBody> getHomeResourcesTab(@Body RequestBody requestBody);

    @GET("user/getInfo")
    Call<ResponseBody> getUserInfo(@Query("userId") String userId);

    /**
     * The int goes into the query string, e.g. getSwitch(3) requests system/getSwitch?type=3.
     */
    @GET("system/getSwitch")
    Call<ResponseBody> getSwitch(@Query("type") int type);


    @POST("adStatistic/initAdinfo")
    Call<ResponseBody> initAdInfo(@Body RequestBody body);

    @POST("play/getResources")
    Call<ResponseBody> getResources(@Body RequestBody body);

    @POST("user/selOperationList")
    Call<ResponseBody> getOperationList(@Body RequestBody requestBody);

    @POST("user/addOperation")
    Call<ResponseBody> addOperation(@Body RequestBody requestBody);

    @POST("user/addSuggestion")
    Call<ResponseBody> addSuggestion(@Body RequestBody requestBody);


    /**
     * 登录
     */
    @POST("wx/login")
    Call<ResponseBody> wxLogin(@Body RequestBody body);


    @POST("play/getAtlas")
    Call<ResponseBody> getAtlas(@Body RequestBody requestBody);

    /**
     * 登录
     */
    @POST("wx/login")
    Call<ResponseBody> wxLoginAlt(@Body RequestBody body);

    @POST("play/getHomeResources")
    Call<ResponseBody> getHomeResources(@Body RequestBody body);

    /**
     * A POST with no body and no parameters, so any identification has to come from the headers
     * the client adds, such as authorization when a token is stored.
     */
    @POST("user/deleteMyself")
    Call<ResponseBody> deleteMyself();
}
