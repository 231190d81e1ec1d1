/*
 * Tests the mine tab and the WeChat login path. A real MineFragment is hosted in a bare
 * AppCompatActivity, with MineTestSupport's server behind it. deliver rebuilds the message the
 * WeChat SDK sends to WXEntryActivity, and onEvent catches the EB_WxLoginCode that the screen
 * posts on EventBus. wxLogin then replays what MainActivity does with that code, so the login
 * request, the header update and the error toast can all be checked without MainActivity. The test
 * registers with EventBus after the server starts and unregisters before it stops.
 */
package com.hh.tippaster.ui.mine;

import static com.hh.tippaster.ui.mine.MineTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.hh.tippaster.MyApplication;
import com.hh.tippaster.R;
import com.hh.tippaster.bean.EB_WxLoginCode;
import com.hh.tippaster.bean.LoginInfo;
import com.hh.tippaster.bean.MediaDetailsInfo;
import com.hh.tippaster.databinding.FragmentMineBinding;
import com.hh.tippaster.databinding.FragmentMineBindingImpl;
import com.hh.tippaster.ui.mine.actions.LoginCallback;
import com.hh.tippaster.ui.picture.PictureDetailsActivity;
import com.hh.tippaster.ui.skin.SkinDetailsActivity;
import com.hh.tippaster.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.net.StickerClient;
import app.net.ApiService;
import helper.ApiHelper;

/** The mine tab: its three lists, and WeChat login (consent popup, WeChat's callback screen, wx/login, header). */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private final MineTestSupport support = new MineTestSupport();
    /**
     * Last code posted by the callback screen; it stays null until a response is accepted.
     */
    private EB_WxLoginCode posted;

    @Subscribe
    public void onEvent(EB_WxLoginCode event) {
        posted = event;
    }

    @Before
    public void setUp() {
        support.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        support.stop();
    }

    /**
     * commitNow attaches the fragment synchronously, and idling runs whatever its view setup
     * posted to the main looper.
     */
    private static MineFragment openMine() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        MineFragment fragment = new MineFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** Sends resp to the app's WeChat callback screen the way WeChat's side of the SDK does. */
    private static void deliver(BaseResp resp) {
        // The response is written into a Bundle and sent through MMessageActV2 to WXEntryActivity
        // in this package. Robolectric only records that send as a started activity, and that
        // intent is then taken back and used to build the activity.
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = MyApplication.getContext().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        args.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
        MMessageActV2.send(MyApplication.getContext(), args);
        Intent intent = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        // WeChat marks its messages with this key beside what the SDK's sender writes.
        intent.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    }

    private static SendAuth.Resp authResp(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "1";
        return resp;
    }

    /** What MainActivity does with EB_WxLoginCode: wx/login, answered to LoginCallback. */
    private static void wxLogin(MineFragment fragment, HashMap<String, Object> map) {
        // Uses StickerClient, with LoginCallback bound to the fragment, so a success updates its
        // header and an error shows a toast.
        ApiService service = StickerClient.instance.createService();
        ApiHelper.request(service.wxLogin(ApiHelper.toRequestBody(map)), new LoginCallback(fragment), LoginInfo.class);
    }

    @Test
    public void weChatCallbackPostsTheCodeOfAnAcceptedLogin() {
        // A cancelled response posts nothing; only ERR_OK with a code posts the event.
        deliver(authResp(BaseResp.ErrCode.ERR_USER_CANCEL, null));
        assertNull(posted);
        deliver(authResp(BaseResp.ErrCode.ERR_OK, "wx-code-1"));
        assertEquals("wx-code-1", posted.code);
    }

    @Test
    public void visitorLogsInWithWeChatAfterConsent() throws Exception {
        MineTestSupport.signIn(null);
        MineFragment fragment = openMine();
        FragmentMineBinding binding = (FragmentMineBinding) fragment.binding;
        assertEquals("点击登录", binding.titleText.getText().toString());

        // The real IWXAPI is saved and replaced by a proxy that records the argument of each
        // sendReq. The proxy answers every call with a Boolean, true only for a recorded sendReq.
        IWXAPI weChat = MyApplication.wxApi;
        List<Object> sent = new ArrayList<>();
        MyApplication.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("sendReq") && sent.add(args[0]));
        // While the user is a visitor, tapping the title opens the consent popup. Its confirm
        // button is enabled but refuses with a toast until the agreement toggle is selected, so
        // the popup stays open and nothing is sent.
        binding.titleText.performClick();
        PopupWindow popup = shadowOf(MyApplication.getInstance()).getLatestPopupWindow();
        View content = popup.getContentView();
        View confirm = content.findViewById(R.id.layout_confirm);
        assertTrue(confirm.isEnabled());

        confirm.performClick();
        assertEquals("请勾选已同意服务协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
        assertTrue(sent.isEmpty());

        content.findViewById(R.id.layout_toggle).performClick();
        assertTrue(content.findViewById(R.id.image_select).isSelected());
        // After consent, confirm dismisses the popup, restores the window alpha to 1.0 and sends a
        // SendAuth request with the snsapi_userinfo scope.
        confirm.performClick();
        assertFalse(popup.isShowing());
        assertEquals(1.0f, fragment.getActivity().getWindow().getAttributes().alpha, 0f);
        assertEquals("snsapi_userinfo", ((SendAuth.Req) sent.get(0)).scope);
        // Restored before delivery so that later calls reach the real API.
        MyApplication.wxApi = weChat;

        // The code that the callback posts becomes the code field of the login map.
        deliver(authResp(BaseResp.ErrCode.ERR_OK, "wx-code-2"));
        HashMap<String, Object> map = new HashMap<>();
        map.put("channel", "2");
        map.put("deviceId", "test-device");
        map.put("code", posted.code);
        wxLogin(fragment, map);
        // The reply is posted to the main looper, so the header is polled until it shows the user
        // name built from the logged-in user id.
        idleUntil(() -> binding.titleText.getText().toString().startsWith("微信用户"));
        assertEquals("微信用户" + MyApplication.getLoginUserId(), binding.titleText.getText().toString());
        assertFalse(MyApplication.getUserInfo().isVisitor());

        // A refused login is shown as a toast.
        map.clear();
        // With an empty map the server rejects the login, and its message reaches the toast
        // through LoginCallback.
        wxLogin(fragment, map);
        idleUntil(() -> "deviceId is missing".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void listsShowFavouritesLikedAndDownloads() throws Exception {
        MineTestSupport.signIn("code-lists");
        MineTestSupport.Reply a = new MineTestSupport.Reply(), b = new MineTestSupport.Reply();
        // Both actions are awaited before the tab opens, so the server already holds them when the
        // lists load.
        ApiHelper.submitAction("h1-1", 0, 2, a);
        ApiHelper.submitAction("sd-2", 0, 3, b);
        a.await();
        b.await();
        // Downloads are read from local preferences rather than the server; one record is seeded
        // under historyDownloadData_v.
        MyApplication.getContext().getSharedPreferences("JUZHEN_Account_DATA", 0).edit()
                .putString("historyDownloadData_v", "{\"mediaDetailsInfos\":[{\"id\":\"h2-3\",\"type\":\"2\"}]}").commit();

        MineFragment fragment = openMine();
        ((FragmentMineBinding) fragment.binding).viewPager.setCurrentItem(2);
        MineOperationChildFragment favourites = fragment.fragments.get(0), liked = fragment.fragments.get(1),
                downloads = fragment.fragments.get(2);
        // favourites gets two items and a hidden header. liked gets no items and shows its header
        // instead, which marks its load as finished.
        idleUntil(() -> favourites.adapter.data.size() == 2 && liked.binding.headerLayout.getVisibility() == View.VISIBLE);
        assertEquals(0, liked.adapter.data.size());
        assertEquals(View.GONE, favourites.binding.headerLayout.getVisibility());
        assertEquals("h2-3", ((MediaDetailsInfo) downloads.adapter.data.get(0)).getId());

        // A tile opens the details screen of its item's type.
        for (int i = 0; i < 2; i++) {
            MediaDetailsInfo item = (MediaDetailsInfo) favourites.adapter.data.get(i);
            favourites.binding.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent opened = shadowOf(fragment.getActivity()).getNextStartedActivity();
            // Type 2 opens PictureDetailsActivity and any other type opens SkinDetailsActivity.
            // The intent is read right after each click because reading it removes it.
            Class<?> expected = item.getType() == 2 ? PictureDetailsActivity.class : SkinDetailsActivity.class;
            assertEquals(expected.getName(), opened.getComponent().getClassName());
        }

        // The header's settings entry runs openSettingCommand, which opens the settings.
        ((FragmentMineBindingImpl) fragment.binding).settingView.performClick();
        // Idling lets any work the command posted run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
    }
}
