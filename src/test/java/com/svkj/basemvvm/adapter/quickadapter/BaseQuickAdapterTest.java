/*
 * Drives BaseQuickAdapter's load-more through three pages in a RecyclerView laid out 480×4000, so
 * every item and the footer fit on screen after each layout. The loadMoreListener records the page
 * it would ask for next, read from the shared page array. The test checks that showing the footer
 * asks once, that a redraw while loading asks for nothing, and that loadMoreComplete with more
 * data opens the next request. It also checks that setHasMoreData(false) stops the requests and
 * leaves the "no more" footer text.
 */
package com.svkj.basemvvm.adapter.quickadapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.svkj.basemvvm.adapter.quickadapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Load-more of BaseQuickAdapter in a RecyclerView tall enough to show the footer after each page. */
@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {

    /**
     * Minimal adapter that binds each string into the platform's one-line list item.
     */
    static class TextAdapter extends BaseQuickAdapter<String> {
        TextAdapter(RecyclerView recyclerView, List<String> data) {
            super(recyclerView, android.R.layout.simple_list_item_1, data);
        }

        @Override
        public void convert(BaseViewHolder holder, String item, int position, boolean payload) {
            ((TextView) holder.getView(android.R.id.text1)).setText(item);
        }
    }

    private RecyclerView recyclerView;

    /**
     * Idles the main looper on both sides of a fixed measure and layout. Work already posted to
     * the looper is applied first, and anything queued during layout runs afterwards.
     */
    private void layout() {
        shadowOf(Looper.getMainLooper()).idle();
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 4000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadMoreAsksForTheNextPageOnceAndStopsOnTheLastPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView);
        TextAdapter adapter = new TextAdapter(recyclerView, new ArrayList<>(Arrays.asList("a1", "a2")));
        List<Integer> requests = new ArrayList<>();
        // A one-element array lets the lambda read the page number as the test advances it.
        int[] page = {1};
        adapter.loadMoreListener = () -> requests.add(page[0] + 1);
        adapter.loadMoreEnabled = true;
        adapter.autoLoadMore = true;
        recyclerView.setAdapter(adapter);

        layout();
        assertEquals(Arrays.asList(2), requests);
        // Showing the footer again while page 2 loads asks for nothing more.
        adapter.notifyDataSetChanged();
        layout();
        assertEquals(Arrays.asList(2), requests);

        // For each page the test adds its data, ends the load, then says whether more remains. The
        // next layout shows the footer and decides whether to ask again.
        page[0] = 2;
        adapter.addData(Arrays.asList("b1", "b2"));
        adapter.loadMoreComplete();
        adapter.setHasMoreData(true);
        layout();
        assertEquals(Arrays.asList(2, 3), requests);

        page[0] = 3;
        adapter.addData(Arrays.asList("c1"));
        adapter.loadMoreComplete();
        adapter.setHasMoreData(false);
        layout();
        assertEquals(Arrays.asList(2, 3), requests);
        // Five items (a1, a2, b1, b2, c1) plus the footer make six, so the footer sits at adapter
        // position 5.
        assertEquals(6, adapter.getItemCount());
        TextView footer = (TextView) recyclerView.findViewHolderForAdapterPosition(5).itemView;
        assertEquals("没有更多了", footer.getText().toString());
    }
}
