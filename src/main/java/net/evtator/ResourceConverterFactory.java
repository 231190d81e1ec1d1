/*
 * A Retrofit converter factory that gives Resource-typed responses the body converter of their
 * inner type. Response<Resource<X>> is first unwrapped to Resource<X>, and Resource<X> is then
 * replaced by X before the next factory is asked. Any other type is passed on unchanged.
 */
package net.evtator;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class ResourceConverterFactory extends Converter.Factory {

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
    if (type instanceof ParameterizedType) {
      ParameterizedType parameterizedType = (ParameterizedType) type;

      // Response<Resource<X>> is unwrapped to Resource<X>
      if (parameterizedType.getRawType() == Response.class) {
        // A Response with a non-parameterized argument, such as Response<String>, stays as it is.
        // It fails the Resource check below and reaches the final delegation.
        if (parameterizedType.getActualTypeArguments()[0] instanceof ParameterizedType) {
          parameterizedType = (ParameterizedType) parameterizedType.getActualTypeArguments()[0];
        }
      }

      if (parameterizedType.getRawType() == Resource.class) {
        // nextResponseBodyConverter skips this factory, so the lookup for X cannot come back here.
        return retrofit.nextResponseBodyConverter(this, parameterizedType.getActualTypeArguments()[0], annotations);
      }
    }

    return retrofit.nextResponseBodyConverter(this, type, annotations);
  }
}
