/*
 * Tests the wallpaper home screen, its category grids and the details screen against a stub server
 * started for each test, with a WallpaperManager shadow registered through Config that records the
 * bitmap passed to setBitmap. setUp clears that bitmap first, so null in a test means no image
 * wallpaper was set during it. details builds WallpaperDetailsActivity from a hand-made
 * MediaDetailsInfo, and tests tap its info text to start the set-wallpaper flow: permission
 * request, download into DCIM/Camera, then either a bitmap wallpaper for images or a
 * live-wallpaper chooser for videos. waitFor idles the main looper until a condition holds or ten
 * seconds of wall time pass.
 */
package com.hh.tippaster.ui.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.tabs.TabLayout;
import com.hh.tippaster.R;
import com.hh.tippaster.bean.MediaDetailsInfo;
import com.hh.tippaster.databinding.ActivityWallpaperBinding;
import com.hh.tippaster.databinding.ActivityWallpaperDetailsBinding;
import com.hh.tippaster.service.VideoLiveWallpaper;
import com.svkj.basemvvm.adapter.quickadapter.BaseQuickAdapter;
import com.svkj.basemvvm.adapter.quickadapter.holder.BaseViewHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.net.DefaultStickerClient;
import stubserver.StickerServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperTest.WallpaperShadow.class)
public class WallpaperTest {
    /** Robolectric 4.18.1's own WallpaperManager shadow names an SDK 36 class and fails to load on SDK 35; this one keeps the bitmap set. */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        /**
         * Static because Robolectric makes a shadow per WallpaperManager instance, while the test
         * reads the value without holding that instance.
         */
        static Bitmap bitmap;

        @Implementation
        protected void setBitmap(Bitmap set) {
            bitmap = set;
        }
    }

    /**
     * Both storage permissions; the denial test answers with one result per entry.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private StickerServer server;

    @Before
    public void setUp() {
        WallpaperShadow.bitmap = null;
        server = StickerServer.start(0);
        System.setProperty("tippaster.baseUrl", server.baseUrl());
        DefaultStickerClient.instance.reset();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Runs everything queued on the main looper, checks, then sleeps 10 ms, until a 10000 ms
     * wall-clock deadline passes.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }

    private static float size(TextView view) {
        // Converts pixels back to sp, e.g. 36 px at a scaledDensity of 2 gives 18.
        return view.getTextSize() / view.getResources().getDisplayMetrics().scaledDensity;
    }

    private static boolean bold(TextView view) {
        // A null typeface counts as not bold; testing the BOLD bit means BOLD_ITALIC counts as
        // bold too.
        return view.getTypeface() != null && (view.getTypeface().getStyle() & Typeface.BOLD) != 0;
    }

    @Test
    public void headerCommandsAndSwipesSwitchPagesAndCategoryTabsRestyle() {
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        ActivityWallpaperBinding binding = (ActivityWallpaperBinding) activity.binding;
        // Tapping the count header selects page 1, which enlarges that header to 18 sp bold and
        // shrinks the title to 14 sp regular; swiping back to 0 swaps the styles.
        binding.pageCount.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, binding.viewPager.getCurrentItem());
        assertEquals(18f, size(binding.pageCount), 0.1f);
        assertTrue(bold(binding.pageCount));
        assertEquals(14f, size(binding.pageTitle), 0.1f);
        assertFalse(bold(binding.pageTitle));
        binding.viewPager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(18f, size(binding.pageTitle), 0.1f);
        assertTrue(bold(binding.pageTitle));
        assertFalse(bold(binding.pageCount));

        // page 0 lists the video categories, page 1 the image ones; a selected tab gets the bold style
        CategoryFragment videos = (CategoryFragment) activity.pagerAdapter.getItem(0);
        CategoryFragment images = (CategoryFragment) activity.pagerAdapter.getItem(1);
        // The video page has 8 categories and the image page 11.
        assertEquals(8, videos.tabLayout.getTabCount());
        assertEquals(11, images.tabLayout.getTabCount());
        TabLayout.Tab third = videos.tabLayout.getTabAt(2);
        // Selecting tab 2 must restyle the tabs and also move the child pager to the same index.
        third.select();
        shadowOf(Looper.getMainLooper()).idle();
        TextView first = videos.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_tab);
        TextView selected = third.getCustomView().findViewById(R.id.tv_tab);
        assertEquals("风景", selected.getText().toString());
        assertTrue(bold(selected));
        assertFalse(bold(first));
        assertEquals(2, videos.viewPager.getCurrentItem());
    }

    @Test
    public void gridPagesUntilTheLastPageAndATileOpensDetails() throws Exception {
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        CategoryFragment videos = (CategoryFragment) activity.pagerAdapter.getItem(0);
        // The first video category, whose grid loads its first page on creation.
        WallpaperChildFragment child = (WallpaperChildFragment) ((CategoryAdapter) videos.viewPager.getAdapter()).getItem(0);
        // category 1 holds 12 videos: a page of 10, then the last page of 2
        waitFor(() -> child.adapter != null && child.mediaList.size() >= 10);
        // a page that fails (no server) ends the footer's loading and keeps the page number
        System.setProperty("tippaster.baseUrl", "http://127.0.0.1:1/");
        DefaultStickerClient.instance.reset();
        child.adapter.requestLoadMore();
        // A failed page must still clear loadingMore, or the footer would never allow another
        // attempt.
        waitFor(() -> !child.adapter.loadingMore);
        assertEquals(1, child.page);
        System.setProperty("tippaster.baseUrl", server.baseUrl());
        DefaultStickerClient.instance.reset();
        child.adapter.requestLoadMore();
        // The second page holds the last 2 of 12 videos and sets lastPage.
        waitFor(() -> child.mediaList.size() == 12 && !child.adapter.loadingMore);
        assertTrue(child.lastPage);
        assertEquals(2, child.page);
        // A request after the last page must leave the page number at 2.
        child.adapter.requestLoadMore();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, child.page);

        // The holder is created and bound by hand rather than by laying out the RecyclerView,
        // which is enough to get a clickable tile for position 1.
        BaseViewHolder holder = (BaseViewHolder) child.adapter.createViewHolder(child.binding.recyclerView, BaseQuickAdapter.TYPE_ITEM);
        child.adapter.bindViewHolder(holder, 1);
        holder.getView(R.id.item_layout).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("wv1-2", ((MediaDetailsInfo) intent.getSerializableExtra("data")).getId());
        // Position 1 of the first video category is "wv1-2", and type 0 marks a video.
        assertEquals(0, intent.getIntExtra("type", -1));
    }

    /**
     * The item gets the file to set as its image URL and a fixed server image as its visit URL;
     * type picks image (1) or video (0) handling.
     */
    private WallpaperDetailsActivity details(int type, String url) {
        MediaDetailsInfo info = new MediaDetailsInfo();
        info.setImgUrl(url);
        info.setVisitUrl(server.baseUrl() + "files/wi1-1.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperDetailsActivity.class)
                .putExtra("data", info).putExtra("type", type);
        return Robolectric.buildActivity(WallpaperDetailsActivity.class, intent).setup().get();
    }


    @Test
    public void settingAnImageDownloadsItAndSetsTheWallpaper() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Permissions are granted first, so the tap downloads at once; the file is saved under the
        // URL's last segment.
        WallpaperDetailsActivity activity = details(1, server.baseUrl() + "files/wi1-3.png");
        ((ActivityWallpaperDetailsBinding) activity.binding).infoText.performClick();
        waitFor(() -> WallpaperShadow.bitmap != null);
        assertEquals("设置壁纸成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/wi1-3.png").exists());
    }

    @Test
    public void settingAVideoCopiesItForTheLiveWallpaperWhichPlaysIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        WallpaperDetailsActivity activity = details(0, server.baseUrl() + "files/wv2-1.mp4");
        ((ActivityWallpaperDetailsBinding) activity.binding).infoText.performClick();
        // Nothing else in the video flow is observable, so the wait is for any started activity,
        // which is the chooser.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.getAction());
        assertEquals(new ComponentName(activity, VideoLiveWallpaper.class),
                chooser.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
        // The live wallpaper plays a copy at a fixed name in the external storage root, which must
        // match the downloaded bytes exactly.
        File copy = new File(Environment.getExternalStorageDirectory(), "tippaster_wallpaper.mp4");
        byte[] downloaded = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/wv2-1.mp4").toPath());
        assertTrue(downloaded.length > 0);
        assertTrue(Arrays.equals(downloaded, Files.readAllBytes(copy.toPath())));
        // A video is never set as a bitmap wallpaper.
        assertNull(WallpaperShadow.bitmap);

        // the live wallpaper loops that copy
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(copy.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        VideoLiveWallpaper.WallpaperEngine engine = (VideoLiveWallpaper.WallpaperEngine) Robolectric.setupService(VideoLiveWallpaper.class).onCreateEngine();
        // Creating the surface starts the engine's player, which must be looping.
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(engine.player).getState());
        assertTrue(engine.player.isLooping());
    }

    @Test
    public void aVideoLeftBeforeItsPlayerThreadRunsMakesNoPlayer() {
        WallpaperDetailsActivity activity = details(0, server.baseUrl() + "files/wv2-1.mp4");
        // The surface is destroyed first, and the play thread is then run on the test thread, so
        // it runs after the screen is gone and must leave mediaPlayer null.
        activity.onSurfaceTextureDestroyed(new SurfaceTexture(0));
        activity.new VideoPlayThread().run();
        assertNull(activity.mediaPlayer);
    }

    @Test
    public void aDeniedPermissionOrAFailedDownloadLeavesTheWallpaper() throws Exception {
        WallpaperDetailsActivity denied = details(1, server.baseUrl() + "files/wi1-4.png");
        ((ActivityWallpaperDetailsBinding) denied.binding).infoText.performClick();
        // This screen requests permissions through the activity itself, so the denial is delivered
        // to onRequestPermissionsResult directly.
        ShadowActivity.PermissionsRequest request = shadowOf(denied).getLastRequestedPermission();
        denied.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/wi1-4.png").exists());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // a file the server does not have is an error, not a wallpaper
        WallpaperDetailsActivity missing = details(1, server.baseUrl() + "files/gone.png");
        ((ActivityWallpaperDetailsBinding) missing.binding).infoText.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The server's 404 is shown as the toast text and no file is left behind.
        assertEquals("HTTP 404", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/gone.png").exists());
        ShadowToast.reset();

        // The URL is captured before stopping the server, so it points at a port nothing listens
        // on.
        String url = server.baseUrl() + "files/wi1-5.png";
        server.stop();
        WallpaperDetailsActivity failed = details(1, url);
        ((ActivityWallpaperDetailsBinding) failed.binding).infoText.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));
        // The download dialog is shown and then dismissed on failure, while no bitmap is set.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(WallpaperShadow.bitmap);
        // Restarted so tearDown has a running server to stop.
        server = StickerServer.start(0);
    }
}
