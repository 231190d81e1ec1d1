/*
 * Covers the settings screen, the suggestion form and WebViewActivity against the server from
 * MineTestSupport. Settings rows and the push indicator are reached through fields of the
 * generated binding class. Each click is followed by an idle of the main looper, so posted work
 * and started intents are recorded before the checks. Only the delete-account test registers for
 * EB_UpdateUser, which tells it when the deletion has finished.
 */
package com.hh.tippaster.ui.mine;

import static com.hh.tippaster.ui.mine.MineTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import java.util.Map;

import com.hh.tippaster.MyApplication;
import com.hh.tippaster.R;
import com.hh.tippaster.bean.EB_UpdateUser;
import com.hh.tippaster.databinding.ActivitySettingBindingImpl;
import com.hh.tippaster.databinding.ActivitySuggestionBinding;
import com.hh.tippaster.ui.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.util.AccountPrefs;

/** Settings (push switch, pages, delete account), the suggestion form and the agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingAndFormsTest {
    private final MineTestSupport support = new MineTestSupport();
    /**
     * Set by onEvent when the settings screen posts its update after the account is deleted.
     */
    private EB_UpdateUser updated;

    @Subscribe
    public void onEvent(EB_UpdateUser event) {
        updated = event;
    }

    @Before
    public void setUp() {
        support.start();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        support.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushSwitchPersistsAndRowsOpenPages() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        ActivitySettingBindingImpl binding = (ActivitySettingBindingImpl) activity.binding;
        idle();
        // Push starts enabled, shown by mboundView5 being selected.
        assertTrue(binding.mboundView5.isSelected());

        // rowFirst turns push off and stores pushStatus false. A second SettingActivity reads the
        // stored value and starts with it off.
        binding.rowFirst.performClick();
        idle();
        assertFalse(binding.mboundView5.isSelected());
        SharedPreferences prefs = activity.getSharedPreferences("JUZHEN_Account_DATA", 0);
        assertFalse(prefs.getBoolean("pushStatus", true));
        SettingActivity again = Robolectric.setupActivity(SettingActivity.class);
        idle();
        assertFalse(((ActivitySettingBindingImpl) again.binding).mboundView5.isSelected());
        again.findViewById(R.id.back2).performClick();
        assertTrue(again.isFinishing());

        // rowThird opens WebViewActivity with type 1 and rowFifth with type 0; the type chooses
        // the page, as the last test checks.
        binding.rowThird.performClick();
        idle();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(1, privacy.getIntExtra("type", -1));
        binding.rowFifth.performClick();
        idle();
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("type", -1));
    }

    @Test
    public void deleteAccountEndsInFreshVisitorSession() throws Exception {
        String weChatUser = MineTestSupport.signIn("code-delete");
        String oldToken = AccountPrefs.getToken(MyApplication.getContext());
        EventBus.getDefault().register(this);
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        ActivitySettingBindingImpl binding = (ActivitySettingBindingImpl) activity.binding;

        // Cancel only closes the dialog.
        binding.rowSecond.performClick();
        // The dialog is fetched again on each open, because every rowSecond click shows a new one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_cancel).performClick();
        assertFalse(dialog.isShowing());

        binding.rowSecond.performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming closes the dialog at once, but the deletion reply comes later, so the test
        // waits for EB_UpdateUser.
        dialog.findViewById(R.id.bt_determine).performClick();
        assertFalse(dialog.isShowing());
        idleUntil(() -> updated != null);

        // After deletion the app is signed in again as a new visitor: both the user id and the
        // token differ from the WeChat sign-in.
        assertTrue(updated.isUpdate);
        assertNotEquals(weChatUser, MyApplication.getLoginUserId());
        assertNotEquals(oldToken, AccountPrefs.getToken(MyApplication.getContext()));
        assertTrue(MyApplication.getUserInfo().isVisitor());
        assertEquals("注销成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void suggestionFormChecksContentThenContactThenThanksAndSubmits() throws Exception {
        String userId = MineTestSupport.signIn(null);
        SuggestionActivity activity = Robolectric.setupActivity(SuggestionActivity.class);
        ActivitySuggestionBinding binding = activity.binding;
        // Clicking position 1 stores 1 in selectedIssue, and the adapter then shows the check
        // image on that row.
        binding.issueGrid.performItemClick(null, 1, 0);
        assertEquals(Integer.valueOf(1), activity.viewModel.selectedIssue.getValue());
        View row = activity.chooseAdapter.getView(1, null, binding.issueGrid);
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_choose).getVisibility());

        // Checks run in order: empty content fails first, then a missing contact, and the activity
        // stays open until both are filled.
        binding.submitText.performClick();
        idle();
        assertEquals("请填写意见或建议", ShadowToast.getTextOfLatestToast());

        binding.contentInput.setText("界面卡顿");
        idle();
        // The counter shows the content length over 400; the four characters give 4/400.
        assertEquals("4/400", binding.counterText.getText().toString());
        binding.submitText.performClick();
        idle();
        assertEquals("请填写您的联系方式", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        binding.contactInput.setText("qq 12345");
        binding.submitText.performClick();
        idle();
        // On success the form shows the thank-you toast and finishes at once, but the submission
        // reaches the server later, so the test polls the server's records for this user.
        assertEquals("感谢您的建议！我们会及时查阅并改进！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        idleUntil(() -> !support.server.suggestions(userId).isEmpty());
        Map<String, Object> sent = support.server.suggestions(userId).get(0);
        assertEquals("界面卡顿", sent.get("content"));
        assertEquals("qq 12345", sent.get("contact"));
        assertEquals(1, ((Number) sent.get("issueType")).intValue());
    }

    @Test
    public void webViewLoadsAgreementPagesOrTheGivenUrl() {
        // Each array index is a type extra. Types 0, 1 and 3 load fixed agreement pages, and type
        // 2 loads the url extra. Every intent carries the url, so the fixed types must ignore it.
        String[] pages = {"yhxy", "ysxy", null, "hyxy"};
        for (int type = 0; type < pages.length; type++) {
            Intent intent = new Intent(MyApplication.getContext(), WebViewActivity.class).putExtra("type", type);
            String expected = pages[type] == null ? "http://127.0.0.1/page.html"
                    : "http://www.agreement.example/com.hh.tippaster/xiaomi/" + pages[type] + ".html";
            intent.putExtra("url", "http://127.0.0.1/page.html");
            WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            assertEquals(expected, shadowOf(activity.webView).getLastLoadedUrl());
            if (type == 1) {
                assertEquals("隐私政策", activity.titleView.getText().toString());
            }
        }
        // An activity started with no extras loads nothing.
        assertNull(shadowOf(Robolectric.setupActivity(WebViewActivity.class).webView).getLastLoadedUrl());
    }
}
