package com.hh.tippaster.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.hh.tippaster.R;
import com.hh.tippaster.ui.picture.PictureDetailsActivity;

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

/** A home tab's grid in a plain host activity, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class HomeChildFragmentTest {

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            content.setId(android.R.id.custom);
            setContentView(content);
        }
    }

    private StickerServer server;
    private Host host;

    @Before
    public void setUp() {
        server = StickerServer.start(0);
        System.setProperty("tippaster.baseUrl", server.baseUrl());
        DefaultStickerClient.instance.reset();
        host = Robolectric.setupActivity(Host.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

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
    public void tabGridPagesToTheLastPageAndOpensDetailsWithTheLoadedList() {
        HomeChildFragment child = new HomeChildFragment();
        Bundle args = new Bundle();
        args.putInt("id", 1);
        child.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, child).commitNow();
        idleUntil(() -> child.adapter != null && child.adapter.data.size() == 10);
        // Scrolling to the footer loads the next page until the server reports the last one (23 items).
        for (int i = 0; i < 5 && !child.lastPage; i++) {
            int size = child.adapter.data.size();
            child.binding.recyclerView.scrollToPosition(child.adapter.getItemCount() - 1);
            idleUntil(() -> child.adapter.data.size() > size);
        }
        assertEquals(23, child.adapter.data.size());
        assertEquals(3, child.page);
        assertFalse(child.adapter.hasMoreData);
        child.adapter.loadMoreListener.onLoadMore();
        assertEquals(3, child.page);

        child.binding.recyclerView.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        child.binding.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_container).performClick();
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(PictureDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(2, details.getIntExtra("position", -1));
        assertEquals(23, ((List<?>) details.getSerializableExtra("list")).size());
    }
}
