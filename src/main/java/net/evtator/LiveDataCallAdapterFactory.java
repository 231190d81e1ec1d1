/*
 * Chooses a call adapter for service methods that return LiveData; other return types get null, so
 * Retrofit asks its next factory. A type argument of a parameterized Response gets
 * ResponseCallAdapter, and anything else gets LiveDataCallAdapter. A raw LiveData or a raw
 * Response argument throws IllegalStateException.
 */
package net.evtator;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class LiveDataCallAdapterFactory extends CallAdapter.Factory {

  @Override
  public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
    if (getRawType(type) != LiveData.class) {
      return null;
    }

    if (!(type instanceof ParameterizedType)) {
      throw new IllegalStateException("Response must be parametrized as "
              + "LiveData<Resource> or LiveData<? extends Resource>");
    }

    ParameterizedType parameterizedType = (ParameterizedType) type;
    // Taking the upper bound also handles wildcards: LiveData<? extends Resource<User>> gives
    // Resource<User>.
    Type resourceType = getParameterUpperBound(0, parameterizedType);

    if (getRawType(resourceType) == Response.class) {
        if (resourceType instanceof ParameterizedType) {
          // For LiveData<Response<Resource<User>>>, the full Response<Resource<User>> type is
          // passed on, and ResourceConverterFactory unwraps it to reach User.
          return new ResponseCallAdapter<>(resourceType);
        }

        throw new IllegalStateException("Response must be parametrized as "
                + "LiveData<Response<Resource>> or LiveData<Response<? extends Resource>>");
      }

      // For LiveData<Resource<User>>, Resource<User> becomes the response type, which
      // ResourceConverterFactory maps to User's body converter.
      return new LiveDataCallAdapter<>(getParameterUpperBound(0, (ParameterizedType) type));
  }
}
