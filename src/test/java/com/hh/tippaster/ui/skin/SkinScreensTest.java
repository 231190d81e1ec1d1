/*
 * Exercises the skin list, skin details, the guide dialog and the settings popup against a stub
 * server started for each test. setUp only points the client at the server and registers for
 * EB_SkinOperation events; tests that need a user call login first. fetch reads a page straight
 * from the server, both to build details intents from real items and to check what the server
 * recorded after a like or praise. openDetails waits until the pager has built all three page
 * fragments before returning, and await interleaves main-looper idling with real sleeps so replies
 * from background threads get delivered.
 */
package com.hh.tippaster.ui.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;


import com.hh.tippaster.MyApplication;
import com.hh.tippaster.R;
import com.hh.tippaster.bean.EB_SkinOperation;
import com.hh.tippaster.bean.ListData;
import com.hh.tippaster.bean.LoginInfo;
import com.hh.tippaster.bean.MediaDetailsInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.common.util.AccountPrefs;
import app.net.DefaultStickerClient;
import app.net.interceptor.ResultCallback;
import helper.ApiHelper;
import stubserver.StickerServer;

/** The WeChat skin screens against the stub server: lists, details like/praise, the guide dialog, the popup. */
@RunWith(RobolectricTestRunner.class)
public class SkinScreensTest {
    /**
     * Started in every setUp and stopped in tearDown, so each test sees a fresh server.
     */
    private StickerServer server;
    /**
     * Skin operations as posted on the default bus, in posting order.
     */
    private final List<EB_SkinOperation> events = new ArrayList<>();
    /**
     * Used for settings, broadcasts, popups and preferences, which all live on the one test
     * application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = StickerServer.start(0);
        System.setProperty("tippaster.baseUrl", server.baseUrl());
        DefaultStickerClient.instance.reset();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onSkinOperation(EB_SkinOperation event) {
        events.add(event);
    }

    /**
     * Up to 300 rounds of 20 ms looper time and 20 ms real sleep, about 6 s in all; there is no
     * final idle, so the last check sees only what has already run.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** One page of skins of a type, read back from the server. */
    private List<MediaDetailsInfo> fetch(int type) throws InterruptedException {
        // Page 1 with 10 items, the same size the list screens use; the type goes as a string.
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("pageSize", 10);
        params.put("resourcesType", type + "");
        List<MediaDetailsInfo> result = new ArrayList<>();
        ApiHelper.request(DefaultStickerClient.getService().getWxSkin(ApiHelper.toRequestBody(params)), new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The callback is given a ListData, and only its list is kept.
                result.addAll(((ListData) obj).getList());
            }

            @Override
            public void onError(String code, String msg, String isoCode) {
            }
        }, ListData.class);
        // A failed request or an empty page leaves the result empty, so either ends as an await
        // failure.
        await(() -> !result.isEmpty());
        return result;
    }

    private SkinDetailsActivity openDetails(int type, int position) throws InterruptedException {
        Intent intent = new Intent(app, SkinDetailsActivity.class);
        // The first three items are copied into an ArrayList because a subList view is not
        // Serializable and so cannot be put into the intent.
        intent.putExtra("list", new ArrayList<>(fetch(type).subList(0, 3)));
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        SkinDetailsActivity activity = Robolectric.buildActivity(SkinDetailsActivity.class, intent).setup().get();
        // All three cached fragments must exist, since later tests reach pages other than the
        // current one through this cache.
        await(() -> activity.pagerAdapter != null && activity.pagerAdapter.fragmentCache.size() == 3);
        return activity;
    }

    /**
     * Marks this app's accessibility service as enabled in secure settings, and turns the global
     * accessibility switch on, so the apply button finds the service already running.
     */
    private void enableAccessibilityService() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/com.hh.tippaster.service.MyAccessibilityService");
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
    }

    @Test
    public void listsFillPageAndFollowSkinOperations() throws Exception {
        SkinListActivity activity = Robolectric.buildActivity(SkinListActivity.class).setup().get();
        // Fragment 0 lists dynamic skins and fragment 1 static ones; each first page holds 10
        // items.
        SkinListChildFragment dynamic = activity.fragments.get(0);
        SkinListChildFragment still = activity.fragments.get(1);
        await(() -> dynamic.mediaList.size() == 10 && still.mediaList.size() == 10);
        assertTrue(dynamic.mediaList.get(0).getImgUrl().endsWith(".mp4"));
        assertEquals("静态皮肤", ((TextView) ((com.hh.tippaster.databinding.ActivitySkinListBinding) activity.binding).tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tv_tab)).getText().toString());

        // Category 0 on the server holds 12 skins, so the second page adds 2 and is marked the
        // last.
        dynamic.adapter.loadMoreListener.onLoadMore();
        await(() -> dynamic.mediaList.size() == 12);
        assertTrue(dynamic.lastPage);
        // Loading more after the last page must not request page 3, so the page stays at 2.
        dynamic.adapter.loadMoreListener.onLoadMore();
        assertEquals(2, dynamic.page);
        // the page swiped away and back rebuilds its view: the list starts over, nothing twice
        activity.getSupportFragmentManager().beginTransaction().detach(dynamic).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(dynamic).commitNow();
        await(() -> dynamic.mediaList.size() == 10);
        dynamic.adapter.loadMoreListener.onLoadMore();
        await(() -> dynamic.mediaList.size() == 12);
        // The extra 200 ms lets any stray duplicate reply land before the ids are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(12, dynamic.mediaList.stream().map(MediaDetailsInfo::getId).distinct().count());
        assertEquals(12, dynamic.mediaList.size());

        // The list updates the held item in place, so this reference shows the new like and praise
        // state.
        MediaDetailsInfo item = still.mediaList.get(3);
        EventBus.getDefault().post(new EB_SkinOperation(item.getId(), 0));
        EventBus.getDefault().post(new EB_SkinOperation(item.getId(), 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(item.isLike() && item.isPraise());
        EventBus.getDefault().post(new EB_SkinOperation(item.getId(), 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(item.isLike());

        // A measured and laid-out RecyclerView is needed before findViewHolderForAdapterPosition
        // returns holders to click.
        dynamic.binding.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        dynamic.binding.recyclerView.layout(0, 0, 720, 1280);
        dynamic.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SkinDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("position", -1));
        // The whole list of 12, not just the page shown, goes into the details intent.
        assertEquals(12, ((List<?>) started.getSerializableExtra("list")).size());
    }

    @Test
    public void likeAndPraiseReachServerAndList() throws Exception {
        // Likes and praises are stored for the logged-in user, so the read-back from the server
        // needs the token.
        login();
        // Static skins, opened at the middle of the three items.
        SkinDetailsActivity activity = openDetails(1, 1);
        String id = activity.mediaList.get(1).getId();
        events.clear();

        activity.binding.likeButton.performClick();
        await(() -> "已收藏".contentEquals(activity.binding.likeButton.getText()));
        activity.binding.praiseButton.performClick();
        await(() -> "已点赞".contentEquals(activity.binding.praiseButton.getText()));
        // Exactly two events: one per click, with no echo posted while the screen updates.
        assertEquals(2, events.size());
        assertEquals(id, events.get(0).id);
        assertEquals(0, events.get(0).operationType);
        assertEquals(2, events.get(1).operationType);

        // A fresh fetch shows the server, and not just the screen, recorded both operations.
        MediaDetailsInfo onServer = fetch(1).get(1);
        assertTrue(onServer.isLike() && onServer.isPraise());

        // paging shows each skin's own state
        activity.binding.viewPager.setCurrentItem(2);
        await(() -> "收藏".contentEquals(activity.binding.likeButton.getText()));
        assertEquals(2, activity.currentPosition);
        activity.binding.viewPager.setCurrentItem(1);
        await(() -> "已收藏".contentEquals(activity.binding.likeButton.getText()));
        // Cleared so the last event below is the unlike and nothing left from the paging.
        events.clear();

        activity.binding.likeButton.performClick();
        await(() -> "收藏".contentEquals(activity.binding.likeButton.getText()));
        assertEquals(1, events.get(events.size() - 1).operationType);
        assertFalse(fetch(1).get(1).isLike());
    }

    @Test
    public void aVideoPageLeftBeforeItsLoaderRunsMakesNoPlayer() throws Exception {
        // Video skins opened at position 0, so page 1 is cached but not playing.
        SkinDetailsActivity activity = openDetails(0, 0);
        SkinDetailsPageFragment page = activity.pagerAdapter.fragmentCache.get(1);
        // The surface is destroyed first, and the loader is then run on the test thread, so it
        // runs after the page has already been left and must not create a player.
        page.onSurfaceTextureDestroyed(new SurfaceTexture(0));
        page.new VideoLoadThread().run();
        assertNull(page.mediaPlayer);
    }

    @Test
    public void guideDialogShowsWhatIsMissingUntilBothAreGranted() throws Exception {
        // Neither the accessibility service nor the overlay permission is on, so both status lines
        // ask to be enabled.
        SkinDetailsActivity activity = openDetails(1, 0);
        activity.binding.applyButton.performClick();
        assertNotNull(activity.guideDialog);
        assertTrue(activity.guideDialog.dialog.isShowing());
        assertEquals("去开启", activity.guideDialog.accessibilityStatusText.getText().toString());
        assertEquals("去开启", activity.guideDialog.otherStatusText.getText().toString());

        // the service, once enabled, announces itself when the app comes to the front
        app.sendBroadcast(new Intent("BROADCAST_OF_ACCESSIBILITY"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已开启", activity.guideDialog.accessibilityStatusText.getText().toString());
        assertEquals("去开启", activity.guideDialog.otherStatusText.getText().toString());
        assertTrue(activity.guideDialog.dialog.isShowing());

        // onResume is called directly so the screen checks again now that overlays are allowed,
        // closes the guide and shows the popup.
        ShadowSettings.setCanDrawOverlays(true);
        activity.onResume();
        assertNull(activity.guideDialog);
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
    }

    @Test
    public void seekBarReachesEveryCachedPageAndSaveAppliesTheSkin() throws Exception {
        // Everything is granted up front, so applying goes straight to the popup with no guide
        // dialog.
        enableAccessibilityService();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        SkinDetailsActivity activity = openDetails(0, 2);
        activity.binding.applyButton.performClick();
        assertNull(activity.guideDialog);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());

        SeekBar seekBar = popup.getContentView().findViewById(R.id.progress_seek);
        // Progress 70 must reach the activity, the adapter and every cached page, where alpha
        // becomes 70 / 100 = 0.7.
        seekBar.setProgress(70);
        assertEquals("70%", ((TextView) popup.getContentView().findViewById(R.id.progress_text)).getText().toString());
        assertEquals(70, activity.transparency);
        assertEquals(70, activity.pagerAdapter.transparency);
        for (SkinDetailsPageFragment page : activity.pagerAdapter.fragmentCache.values()) {
            assertEquals(70, page.transparency);
            assertEquals(0.7f, ((com.hh.tippaster.databinding.FragmentSkinDetailsBinding) page.binding).videoView.getAlpha(), 0.001f);
        }

        // Saving closes the popup first; the download finishes later, so the preference is
        // awaited.
        popup.getContentView().findViewById(R.id.download_image).performClick();
        assertFalse(popup.isShowing());
        SharedPreferences prefs = app.getSharedPreferences("JUZHEN_Account_DATA", 0);
        await(() -> prefs.getString("skinPath", null) != null);
        String path = prefs.getString("skinPath", null);
        // The skin file is named by the item id plus ".mp4", since position 2 of the dynamic list
        // is a video.
        assertTrue(path.endsWith(activity.mediaList.get(2).getId() + ".mp4"));
        assertTrue(new File(path).length() > 0);
        assertEquals(70, prefs.getInt("transparent", 0));
        Intent sent = null;
        // The loop keeps the last matching broadcast, so sent is the most recent apply request.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("ACCESSIBILITY_ACTION".equals(intent.getAction())) {
                sent = intent;
            }
        }
        assertEquals(path, sent.getStringExtra("SKIN_PATH_EXTRA"));
        assertEquals(70, sent.getIntExtra("SKIN_TRANSPARENT_EXTRA", 0));
    }

    /** A visitor login as the start-up does it; the token goes with later requests. */
    private void login() throws InterruptedException {
        boolean[] done = {false};
        ApiHelper.login(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                LoginInfo bean = ApiHelper.fromJson((String) data, LoginInfo.class);
                DefaultStickerClient.instance.reset();
                AccountPrefs.saveToken(app, bean.getAuthorization());
                MyApplication.setUserId(bean.getUserId());
                done[0] = true;
            }

            @Override
            public void onError(String code, String msg, String isoCode) {
            }
        });
        await(() -> done[0]);
    }
}
