/*
 * Drives the atlas list screen and the picture details screen against a stub server started for
 * each test, checking paging, like and praise, download and the app buttons. setUp points the
 * client at the server, logs in as a visitor, stores the token and user id, and registers the test
 * on the default EventBus so tip-operation events from the screens collect in events. Each test
 * opens the list, taps a picture through openFromAtlas and builds the details activity from the
 * intent that tap starts. idleUntil alternates main-looper idling with real sleeps, so replies
 * from background network threads reach the main thread.
 */
package com.hh.tippaster.ui.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.tippaster.MyApplication;
import com.hh.tippaster.bean.EB_TipOperation;
import com.hh.tippaster.bean.LoginInfo;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.base.core.rx.permission.PermissionRequester;
import app.common.util.AccountPrefs;
import app.net.DefaultStickerClient;
import app.net.interceptor.ResultCallback;
import app.ui.dialog.DownloadDialog;
import helper.ApiHelper;
import stubserver.StickerServer;

/** Atlas list, picture details (pager, like, praise, download, app buttons) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class PictureTest {

    /**
     * Started in every setUp and stopped in tearDown, so no server state carries from one test to
     * the next.
     */
    private StickerServer server;
    /**
     * Tip operations in posting order; tests clear it just before acting, so indexes 0 and 1 are
     * that test's own events.
     */
    private final List<EB_TipOperation> events = new ArrayList<>();

    /**
     * With the default thread mode the event is added on the posting thread, so it is in the list
     * as soon as post returns.
     */
    @Subscribe
    public void onTip(EB_TipOperation event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        server = StickerServer.start(0);
        // Set before the reset so that the client built afterwards can use this test's server
        // address.
        System.setProperty("tippaster.baseUrl", server.baseUrl());
        DefaultStickerClient.instance.reset();
        // The error branch is empty, so a failed login shows up only as idleUntil's timeout on the
        // user id.
        ApiHelper.login(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                LoginInfo info = ApiHelper.fromJson((String) data, LoginInfo.class);
                AccountPrefs.saveToken(MyApplication.getContext(), info.getAuthorization());
                MyApplication.setUserId(info.getUserId());
            }

            @Override
            public void onError(String code, String message, String originData) {
            }
        });
        idleUntil(() -> !MyApplication.getLoginUserId().isEmpty());
        // A second reset after the token is saved, so the client built for the screens' requests
        // is made after login.
        DefaultStickerClient.instance.reset();
        // The default bus is shared by all tests, so tearDown must unregister this instance or
        // later tests would still deliver to it.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /**
     * Up to 300 rounds, each advancing the main looper 16 ms and sleeping 10 ms, so it gives up
     * after about 3 s real time and 4.8 s looper time.
     */
    static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The helper declares no checked exception, so an interrupt becomes a test
                // failure.
                throw new AssertionError(e);
            }
        }
        // One last idle runs a reply that arrived during the final sleep before the condition is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Opens the atlas list and taps picture `index` of the first atlas; returns the details intent. */
    private Intent openFromAtlas(PicturesActivity pictures, int index) {
        // The stub server returns three atlases; waiting for all three makes sure the first row is
        // bound.
        idleUntil(() -> pictures.adapter.data.size() == 3);
        // Each atlas row holds its own nested RecyclerView of pictures; holder 0 is the first
        // atlas.
        RecyclerView row = pictures.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(com.hh.tippaster.R.id.recyclerView);
        // The nested list lays out its items only after this idle, so its view holders exist only
        // from here on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        row.findViewHolderForAdapterPosition(index).itemView.performClick();
        // getNextStartedActivity also consumes the intent, so each tap can be read only once.
        return shadowOf(pictures).getNextStartedActivity();
    }

    @Test
    public void atlasListOpensDetailsAndReloadsOnEveryTipOperation() {
        PicturesActivity pictures = Robolectric.setupActivity(PicturesActivity.class);
        Intent details = openFromAtlas(pictures, 1);
        assertEquals(PictureDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The whole atlas of 6 pictures goes into the intent, with position set to the tapped
        // index.
        assertEquals(6, ((List<?>) details.getSerializableExtra("list")).size());
        assertEquals(1, details.getIntExtra("position", -1));
        // The default passed here is true, so reading false proves the list screen put the extra
        // explicitly.
        assertFalse(details.getBooleanExtra("isTip", true));

        // Emptying the list first means the size of 3 below can only come from a reload caused by
        // the event.
        pictures.getViewModel().atlasListData.setValue(new ArrayList<>());
        assertEquals(0, pictures.adapter.data.size());
        EventBus.getDefault().post(new EB_TipOperation("a1-1", 0));
        idleUntil(() -> pictures.adapter.data.size() == 3);
    }

    @Test
    public void arrowsPageAndToastAtBothEnds() {
        PicturesActivity pictures = Robolectric.setupActivity(PicturesActivity.class);
        PictureDetailsActivity details = Robolectric.buildActivity(PictureDetailsActivity.class, openFromAtlas(pictures, 0)).setup().get();
        // On picture 0 the left arrow only toasts and stays, since there is no earlier picture.
        details.binding.ivLeftDown.performClick();
        assertEquals("已经是第一张了", ShadowToast.getTextOfLatestToast());
        // Five right taps walk positions 1 through 5, the last of the 6 pictures.
        for (int i = 1; i < 6; i++) {
            details.binding.ivRightDown.performClick();
            assertEquals(i, details.binding.tipViewPage.getCurrentItem());
        }
        assertEquals(5, (int) details.getViewModel().currentPosition.getValue());
        // At position 5 the right arrow toasts instead of paging.
        details.binding.ivRightDown.performClick();
        assertEquals("已经是最后一张了", ShadowToast.getTextOfLatestToast());
        details.binding.ivLeftDown.performClick();
        // Stepping left from 5 lands on 4, read here from the activity field rather than the view
        // model.
        assertEquals(4, details.currentPosition);
    }

    @Test
    public void likeAndPraiseReachTheServerAndTheAtlasList() {
        PicturesActivity pictures = Robolectric.setupActivity(PicturesActivity.class);
        PictureDetailsActivity details = Robolectric.buildActivity(PictureDetailsActivity.class, openFromAtlas(pictures, 2)).setup().get();
        String id = details.mediaList.get(2).getId();
        events.clear();

        // The label changes only after the server replies, hence the wait on the text rather than
        // the click.
        details.binding.favoriteView.performClick();
        idleUntil(() -> "已收藏".equals(details.binding.favoriteView.getText().toString()));
        details.binding.praiseView.performClick();
        idleUntil(() -> "已点赞".equals(details.binding.praiseView.getText().toString()));
        assertTrue(details.mediaList.get(2).isLike() && details.mediaList.get(2).isPraise());
        assertEquals(id, events.get(0).id);
        // Operation types as the screens post them: 0 is a like, 2 a praise, and 1 (below) an
        // unlike.
        assertEquals(0, events.get(0).operationType);
        assertEquals(2, events.get(1).operationType);

        // The atlas list reloads on the events and now shows the picture liked and praised by this user.
        idleUntil(() -> pictures.atlasList.get(0).getList().get(2).isLike() && pictures.atlasList.get(0).getList().get(2).isPraise());

        // A second tap on the favorite view toggles the like off.
        details.binding.favoriteView.performClick();
        idleUntil(() -> "收藏".equals(details.binding.favoriteView.getText().toString()));
        assertEquals(1, events.get(events.size() - 1).operationType);
    }

    @Test
    public void downloadSavesIntoCameraRecordsHistoryAndIsNotFetchedTwice() {
        // With both permissions granted up front, the download starts at once, with no permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PicturesActivity pictures = Robolectric.setupActivity(PicturesActivity.class);
        PictureDetailsActivity details = Robolectric.buildActivity(PictureDetailsActivity.class, openFromAtlas(pictures, 0)).setup().get();
        String url = details.mediaList.get(0).getImgUrl();
        // The saved name is the URL's last path segment, e.g. a URL ending in "/files/p.png" gives
        // DCIM/Camera/p.png.
        File target = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + url.substring(url.lastIndexOf('/') + 1));
        assertEquals("下载", details.binding.downloadView.getText().toString());

        details.binding.llDownload.performClick();
        // The progress dialog is shown synchronously on the click, before any bytes arrive.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idleUntil(() -> "下载成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(target.length() > 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("已下载", details.binding.downloadView.getText().toString());
        // The download history is kept in this preferences file and holds the picture id.
        String history = details.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getString("historyDownloadData_v", "");
        assertTrue(history.contains(details.mediaList.get(0).getId()));

        // With the server gone, the second download finds the saved file at once.
        server.stop();
        ShadowToast.reset();
        // No idling follows this click, so the toast must be raised synchronously, without a
        // network round trip.
        details.binding.llDownload.performClick();
        assertEquals("下载成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedPermissionStartsNoDownloadAndLocalPathReturnsAtOnce() {
        PicturesActivity pictures = Robolectric.setupActivity(PicturesActivity.class);
        PictureDetailsActivity details = Robolectric.buildActivity(PictureDetailsActivity.class, openFromAtlas(pictures, 0)).setup().get();
        // Permissions are not granted here, so the click goes through PermissionRequester's
        // headless fragment.
        details.binding.llDownload.performClick();
        PermissionRequester.RequestFragment request = (PermissionRequester.RequestFragment)
                details.getSupportFragmentManager().findFragmentByTag("PermissionRequester");
        // Two denials answer the two storage permissions; no download dialog may appear after
        // them.
        request.onRequestPermissionsResult(1, request.permissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNull(ShadowDialog.getLatestDialog());

        String[] got = new String[1];
        // Given a local path instead of a URL, the dialog reports success from its constructor and
        // is never shown.
        DownloadDialog dialog = new DownloadDialog(details, "/sdcard/local.png", new DownloadDialog.DownloadCallback() {
            @Override
            public void onSuccess(String path) {
                got[0] = path;
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
        assertEquals("/sdcard/local.png", got[0]);
        assertFalse(dialog.dialog.isShowing());
    }

    @Test
    public void appButtonsOpenTheStorePageWhenTheAppIsMissing() {
        PicturesActivity pictures = Robolectric.setupActivity(PicturesActivity.class);
        PictureDetailsActivity details = Robolectric.buildActivity(PictureDetailsActivity.class, openFromAtlas(pictures, 0)).setup().get();
        details.binding.openAppLayout.performClick();
        // Robolectric has neither app installed, so each button falls back to a market link.
        assertEquals("market://details?id=com.ddjs.ddsz", shadowOf(details).getNextStartedActivity().getDataString());
        details.binding.moreAppsLayout.performClick();
        assertEquals("market://details?id=com.guka.more", shadowOf(details).getNextStartedActivity().getDataString());
    }
}
