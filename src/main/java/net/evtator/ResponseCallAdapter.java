/*
 * Adapts a Call into LiveData<Response<Resource<R>>> and enqueues the call as soon as adapt runs.
 * Every non-canceled outcome is posted as a successful Retrofit Response wrapping a Resource.
 * Observers must therefore check resource.error, not the outer Response status. A network failure
 * yields a Resource with only error set, and a canceled call posts nothing.
 */
package net.evtator;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public final class ResponseCallAdapter<R> implements CallAdapter<R, LiveData<Response<Resource<R>>>> {

  /**
   * This is the full Response<...> type passed in by LiveDataCallAdapterFactory.
   */
  public final Type responseType;

  public ResponseCallAdapter(Type responseType) {
    this.responseType = responseType;
  }

  @Override
  public Type responseType() {
    return responseType;
  }

  @Override
  public LiveData<Response<Resource<R>>> adapt(Call<R> call) {
    MutableLiveData<Response<Resource<R>>> liveData = new MutableLiveData<>();
    call.enqueue(new ResponseCallback<>(liveData));
    return liveData;
  }

  public static class ResponseCallback<T> implements Callback<T> {

    public final MutableLiveData<Response<Resource<T>>> liveData;

    public ResponseCallback(MutableLiveData<Response<Resource<T>>> liveData) {
      this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
      // A canceled call leaves the LiveData without a value.
      if (call.isCanceled()) {
        return;
      }

      Resource<T> resource = new Resource<>();
      // The body is taken whatever the status code is; a non-2xx status also sets an HttpException
      // built from the response as the error.
      resource.data = response.body();
      if (!response.isSuccessful()) {
        resource.error = new HttpException(response);
      }
      // Response.success wraps the Resource with a 200 status. The server's real status is
      // reachable only through the HttpException held in error.
      liveData.postValue(Response.success(resource));
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
      if (call.isCanceled()) {
        return;
      }

      // A failure also arrives as a successful outer Response; data is null and error holds the
      // Throwable.
      liveData.postValue(Response.success(Resource.fromError(t)));
    }
  }
}
