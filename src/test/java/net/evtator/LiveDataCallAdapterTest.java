/*
 * Starts a JDK HttpServer on loopback, where /ok answers with a JSON item and /fail with status
 * 500 and no body. It then builds a Retrofit service whose LiveData return types go through
 * LiveDataCallAdapterFactory. Each test reads its LiveData through await, which polls and idles
 * the main looper for up to 10 seconds until a value is set. The checks cover a plain Resource on
 * success and on server error, and a Resource wrapped in a Response.
 */
package net.evtator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/** The LiveData call adapters driven through Retrofit against a server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class LiveDataCallAdapterTest {

  /**
   * Public fields and the implicit no-argument constructor let Gson fill name from the JSON body.
   */
  public static class Item {
    public String name;
  }

  interface Api {
    @GET("ok")
    LiveData<Resource<Item>> ok();

    @GET("fail")
    LiveData<Resource<Item>> fail();

    /**
     * Same paths as above, but the Response wrapper sends these calls through the factory's
     * response adapter.
     */
    @GET("ok")
    LiveData<Response<Resource<Item>>> wrapped();

    @GET("fail")
    LiveData<Response<Resource<Item>>> wrappedFail();
  }

  private HttpServer server;
  private Api api;

  @Before
  public void setUp() throws Exception {
    // Port 0 makes the system pick a free port, which getAddress reads back when the base URL is
    // built.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/ok", exchange -> {
      byte[] body = "{\"name\":\"sky\"}".getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.createContext("/fail", exchange -> {
      // A length of -1 sends the headers with no response body.
      exchange.sendResponseHeaders(500, -1);
      exchange.close();
    });
    server.start();
    api = new Retrofit.Builder()
        .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
        .addConverterFactory(new ResourceConverterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(new LiveDataCallAdapterFactory())
        .build()
        .create(Api.class);
  }

  @After
  public void tearDown() {
    server.stop(0);
  }

  private static <T> T await(LiveData<T> liveData) throws InterruptedException {
    long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
    // A null value means nothing has been delivered yet. After 10 seconds the loop gives up and
    // returns null.
    while (liveData.getValue() == null && System.nanoTime() < end) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return liveData.getValue();
  }

  @Test
  public void successfulReplyFillsData() throws Exception {
    Resource<Item> resource = await(api.ok());
    assertEquals("sky", resource.data.name);
    assertNull(resource.error);
  }

  @Test
  public void serverErrorFillsError() throws Exception {
    Resource<Item> resource = await(api.fail());
    assertNull(resource.data);
    // A 500 reply is not thrown. It is carried in error as Retrofit's HttpException with the
    // status code.
    assertTrue(resource.error instanceof HttpException);
    assertEquals(500, ((HttpException) resource.error).code());
  }

  @Test
  public void responseWrappedLiveDataGoesThroughResponseCallAdapter() throws Exception {
    Response<Resource<Item>> response = await(api.wrapped());
    assertTrue(response.isSuccessful());
    assertNotNull(response.body());
    assertEquals("sky", response.body().data.name);
    assertNull(response.body().error);

    // a server error is still wrapped, and its status can be read from the error
    Resource<Item> failed = await(api.wrappedFail()).body();
    assertNull(failed.data);
    assertEquals(500, ((HttpException) failed.error).code());
  }
}
