/*
 * A Retrofit call adapter that turns a Call<R> into LiveData<Resource<R>>. adapt enqueues the call
 * and returns a MutableLiveData that later receives one Resource. On a 2xx response the Resource
 * holds the body. Any other status gives an HttpException, and a network failure gives the thrown
 * Throwable, each as the error. A canceled call posts nothing, so its LiveData never gets a value.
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

public final class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<Resource<R>>> {

  public final Type responseType;

  public LiveDataCallAdapter(Type responseType) {
    this.responseType = responseType;
  }

  @Override
  public Type responseType() {
    return responseType;
  }

  @Override
  public LiveData<Resource<R>> adapt(Call<R> call) {
    MutableLiveData<Resource<R>> liveData = new MutableLiveData<>();
    // The request starts when the service method is called, not when the LiveData is observed;
    // each adapt enqueues its own call.
    call.enqueue(new LiveDataCallback<>(liveData));
    return liveData;
  }

  public static class LiveDataCallback<T> implements Callback<T> {
    public final MutableLiveData<Resource<T>> liveData;

    public LiveDataCallback(MutableLiveData<Resource<T>> liveData) {
      this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
      // A canceled call leaves the LiveData with no value, so observers are never notified.
      if (call.isCanceled()) {
        return;
      }

      if (response.isSuccessful()) {
        Resource<T> resource = new Resource<>();
        resource.data = response.body();
        // postValue can be called from any thread, which suits Retrofit callbacks. A 2xx with an
        // empty body, such as 204, posts a Resource with both data and error null.
        liveData.postValue(resource);
      } else {
        liveData.postValue(Resource.fromError(new HttpException(response)));
      }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
      if (call.isCanceled()) {
        return;
      }

      liveData.postValue(Resource.fromError(t));
    }
  }
}
