package com.hh.tippaster.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.hh.tippaster.MyApplication;
import com.hh.tippaster.bean.EB_WxLoginCode;
import com.hh.tippaster.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** WeChat login: the consent popup, the WeChat callback screen, wx/login and the header. */
@RunWith(RobolectricTestRunner.class)
public class MineLoginTest {
    private final MineTestSupport support = new MineTestSupport();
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

    /** Sends resp to the app's WeChat callback screen the way WeChat's side of the SDK does. */
    private static void deliver(BaseResp resp) {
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

    @Test
    public void weChatCallbackPostsTheCodeOfAnAcceptedLogin() {
        deliver(authResp(BaseResp.ErrCode.ERR_USER_CANCEL, null));
        assertNull(posted);
        deliver(authResp(BaseResp.ErrCode.ERR_OK, "wx-code-1"));
        assertEquals("wx-code-1", posted.code);
    }
}
