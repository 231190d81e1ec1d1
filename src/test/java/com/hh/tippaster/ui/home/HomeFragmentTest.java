/*
 * Runs MainActivity's home tab under Robolectric against a StickerServer on a free port, with the
 * client pointed at it through the tippaster.baseUrl system property. setUp starts the server
 * before the activity so the first requests reach it. It then waits with idleUntil until the
 * fragment has built its child fragments, which happens only after the server's tab list arrives.
 * The tests check the four fixed entries and the screens they start, how server tabs are styled as
 * the pager moves, and paging of the first tab's grid through one failed load and then to its last
 * page.
 */
package com.hh.tippaster.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.tippaster.R;
import com.hh.tippaster.ui.MainActivity;
import com.hh.tippaster.ui.livinggroup.LivingGroupActivity;
import com.hh.tippaster.ui.picture.PictureDetailsActivity;
import com.hh.tippaster.ui.picture.PicturesActivity;
import com.hh.tippaster.ui.skin.SkinListActivity;
import com.hh.tippaster.ui.wallpaper.WallpaperActivity;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.net.DefaultStickerClient;
import stubserver.StickerServer;

/** The home tab as MainActivity shows it first, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private StickerServer server;
    private MainActivity host;
    private HomeFragment home;

    @Before
    public void setUp() {
        // Port 0 lets the server choose a free port, and baseUrl() reports it, so the property
        // always matches the running server.
        server = StickerServer.start(0);
        System.setProperty("tippaster.baseUrl", server.baseUrl());
        // The client is reset right after the property is set. The paging test repeats this order
        // whenever it changes the base URL.
        DefaultStickerClient.instance.reset();
        host = Robolectric.setupActivity(MainActivity.class);
        home = host.homeFragment;
        // The tab list comes back from the server off the main thread, so nothing else may run
        // until childFragments is set.
        idleUntil(() -> home.childFragments != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Runs up to 200 rounds. Each round advances the main looper by 16 ms, about one frame, and
     * sleeps 10 ms of real time so network threads can post their replies. A final idle and the
     * assert run either way, so a condition that is still false after the last round fails with
     * "timed out".
     */
    static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void entriesOpenTheirScreens() {
        RecyclerView entries = home.binding.recyclerView;
        Class<?>[] screens = {PicturesActivity.class, WallpaperActivity.class, SkinListActivity.class, LivingGroupActivity.class};
        assertEquals(4, entries.getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            // RecyclerView has view holders only for laid-out rows, so each row is scrolled into
            // view and given a frame before it is looked up.
            entries.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            entries.findViewHolderForAdapterPosition(i).itemView.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen its own click started.
            Intent next = shadowOf(host).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        TextView name = entries.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.name);
        assertEquals("灵动岛", name.getText().toString());
    }

    @Test
    public void serverTabsGetStyledTitlesAndFollowThePager() {
        assertEquals(3, home.binding.tabLayout.getTabCount());
        TextView first = home.binding.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.name);
        TextView second = home.binding.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.name);
        assertEquals("推荐", first.getText().toString());
        assertEquals("风景", second.getText().toString());
        // The selected tab's title is drawn larger, and its size is kept to compare after the
        // selection moves.
        float selectedSize = first.getTextSize();
        assertTrue(selectedSize > second.getTextSize());

        // Moving the pager must move the tab selection and swap the sizes: the second title takes
        // the selected size and the first shrinks.
        home.binding.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        assertEquals(1, home.binding.tabLayout.getSelectedTabPosition());
        assertEquals(selectedSize, second.getTextSize(), 0.01f);
        assertTrue(first.getTextSize() < selectedSize);
    }

    @Test
    public void tabGridPagesToTheLastPageAndOpensDetailsWithTheLoadedList() {
        // The first server tab (id 1) holds 23 pictures.
        HomeChildFragment child = home.childFragments.get(0);
        // The first page holds 10 items, so 23 items need pages 1, 2 and 3 (10 + 10 + 3).
        idleUntil(() -> child.adapter != null && child.adapter.data.size() == 10);
        // A page that fails (no server) ends the footer's loading and keeps the page number.
        System.setProperty("tippaster.baseUrl", "http://127.0.0.1:1/");
        DefaultStickerClient.instance.reset();
        child.adapter.requestLoadMore();
        idleUntil(() -> !child.adapter.loadingMore);
        // page stays at 1 and no items are added, so the next load asks for page 2 again.
        assertEquals(1, child.page);
        assertEquals(10, child.adapter.data.size());
        System.setProperty("tippaster.baseUrl", server.baseUrl());
        DefaultStickerClient.instance.reset();
        // Scrolling to the footer loads the next page until the server reports the last one (23 items).
        for (int i = 0; i < 5 && !child.lastPage; i++) {
            int size = child.adapter.data.size();
            child.binding.recyclerView.scrollToPosition(child.adapter.getItemCount() - 1);
            idleUntil(() -> child.adapter.data.size() > size);
        }
        assertEquals(23, child.adapter.data.size());
        assertEquals(3, child.page);
        assertFalse(child.adapter.hasMoreData);
        // Once hasMoreData is false, calling the listener directly must not request a fourth page.
        child.adapter.loadMoreListener.onLoadMore();
        assertEquals(3, child.page);

        child.binding.recyclerView.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        // The tap goes to the tile's rl_container. The intent carries the tapped position and the
        // whole 23-item list.
        child.binding.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_container).performClick();
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(PictureDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(2, details.getIntExtra("position", -1));
        assertEquals(23, ((List<?>) details.getSerializableExtra("list")).size());
    }
}
