/*
 * Runs ApiHelper requests against a StickerServer started for each test. DefaultStickerClient is
 * pointed at that server through the tippaster.baseUrl system property and then reset. Reply
 * records what a ResultCallback receives and on which thread. Its await idles the main looper
 * until the reply arrives and asserts that it came on the main thread. The tests cover parsed
 * success, other result codes, a failed connection, the visitor login round trip and the ad
 * statistics posts.
 */
package helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hh.tippaster.MyApplication;
import com.hh.tippaster.bean.LoginInfo;
import com.hh.tippaster.bean.MyAppServerConfigInfo;
import com.hh.tippaster.bean.UserInfo;

import java.util.Map;

import app.common.util.AccountPrefs;
import app.common.util.AdStatistics;
import app.net.DefaultStickerClient;
import app.net.interceptor.ResultCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StickerServer;

/** The request path, the visitor login and the ad statistics against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ApiHelperTest {

  /** Records one reply and the thread it came on. */
  static class Reply implements ResultCallback {
    Object data;
    String code, message, origin;
    Thread thread;
    boolean done;

    @Override
    public void onSuccess(Object data) {
      this.data = data;
      end();
    }

    @Override
    public void onError(String code, String message, String originData) {
      this.code = code;
      this.message = message;
      this.origin = originData;
      end();
    }

    private void end() {
      thread = Thread.currentThread();
      done = true;
    }

    /** Idles the main looper until the reply has been delivered there. */
    Reply await() throws InterruptedException {
      // Waits at most 500 × 10 ms, about 5 seconds, idling the main looper on every turn so that
      // replies posted there get delivered.
      for (int i = 0; i < 500 && !done; i++) {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
      }
      assertTrue("no reply", done);
      // The callback must run on the main looper's thread, not on the thread that did the network
      // call.
      assertSame(Looper.getMainLooper().getThread(), thread);
      return this;
    }
  }

  private StickerServer server;

  @Before
  public void setUp() {
    server = StickerServer.start(0);
    useBaseUrl(server.baseUrl());
  }

  @After
  public void tearDown() {
    server.stop();
    DefaultStickerClient.instance.reset();
  }

  private static void useBaseUrl(String url) {
    // The property is set before the reset, so the client is reset only once the new URL is in
    // place.
    System.setProperty("tippaster.baseUrl", url);
    DefaultStickerClient.instance.reset();
  }

  @Test
  public void code100HandsOnTheParsedContentOnTheMainThread() throws Exception {
    Reply reply = new Reply();
    ApiHelper.request(DefaultStickerClient.getService().getSwitch(2), reply, MyAppServerConfigInfo.class);

    MyAppServerConfigInfo config = (MyAppServerConfigInfo) reply.await().data;
    assertTrue(config.canShowScreenAD());
    assertTrue(config.canShowInnerAD());
  }

  @Test
  public void otherCodesHandOnCodeAndMessage() throws Exception {
    Reply reply = new Reply();
    ApiHelper.loadUserInfo(MyApplication.getContext(), reply);

    reply.await();
    assertEquals("401", reply.code);
    assertEquals("please log in", reply.message);
    assertNull(reply.origin);
  }

  @Test
  public void aFailedCallReachesOnError() throws Exception {
    // With the server stopped the call fails at the connection, so onError runs with an empty code
    // and no data arrives.
    server.stop();
    Reply reply = new Reply();
    ApiHelper.request(DefaultStickerClient.getService().getSwitch(2), reply, MyAppServerConfigInfo.class);

    reply.await();
    assertEquals("", reply.code);
    assertNull(reply.data);
  }

  @Test
  public void visitorLoginStoresTokenAndUserIdAndTheNextClientSendsThem() throws Exception {
    Reply login = new Reply();
    ApiHelper.login(login);
    // as HomeSplashActivity does with the JSON text
    LoginInfo info = ApiHelper.fromJson((String) login.await().data, LoginInfo.class);
    // The reset happens before the token and user id are stored, so the next client is set up
    // after they exist, as the test name expects.
    DefaultStickerClient.instance.reset();
    AccountPrefs.saveToken(MyApplication.getContext(), info.getAuthorization());
    MyApplication.setUserId(info.getUserId());

    Reply user = new Reply();
    ApiHelper.loadUserInfo(MyApplication.getContext(), user);
    UserInfo userInfo = (UserInfo) user.await().data;
    assertTrue(userInfo.isVisitor());
    assertEquals("0", userInfo.getMemberStatus());
    // The user id taken from the login info is what MyApplication now reports.
    assertEquals(info.getUserId(), MyApplication.getLoginUserId());

    // the same device signs in as the same visitor
    Reply again = new Reply();
    ApiHelper.login(again);
    assertEquals(info.getUserId(), ApiHelper.fromJson((String) again.await().data, LoginInfo.class).getUserId());
  }

  @Test
  public void adStatisticsReachTheServer() throws Exception {
    AdStatistics.reportShow(null, 2);
    AdStatistics.reportEcpm(null, new com.bytedance.msdk.api.GMAdEcpmInfo("12.5"), 4, 1);
    // The reports are sent in the background, so this polls for up to about 5 seconds until both
    // have reached the server.
    for (int i = 0; i < 500 && server.adInfos().size() < 2; i++) {
      Thread.sleep(10);
    }
    // The two reports may arrive in either order, so the one holding an ecpm key is picked.
    Map<String, Object> click = server.adInfos().get(server.adInfos().get(0).containsKey("ecpm") ? 0 : 1);
    assertEquals("12.5", click.get("ecpm"));
    // Numbers come back as doubles, so the 1 and 4 passed to reportEcpm are compared as 1.0
    // (isClick) and 4.0 (adType).
    assertEquals(1.0, click.get("isClick"));
    assertEquals(4.0, click.get("adType"));
    assertNotNull(click.get("userId"));
  }
}
