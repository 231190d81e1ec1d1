/*
 * Besides load-more, the adapter shows one placeholder row when the list is empty and
 * emptyViewEnabled is set. It builds three view types: layoutId rows, a text footer and a text
 * placeholder. getItemCount, getItemViewType and onBindViewHolder must agree on positions, with
 * the footer always at position data.size(). Subclasses fill item rows in convert.
 */
package com.svkj.basemvvm.adapter.quickadapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.svkj.basemvvm.adapter.quickadapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over {@link #data}, one layout per item, with load-more: while
 * {@link #loadMoreEnabled} a footer follows the items; when it shows, {@link #hasMoreData} holds
 * and no load is running, {@link #loadMoreListener} is asked for the next page (at once when
 * {@link #autoLoadMore}, else on a tap on the footer). {@link #loadMoreComplete()} ends the load.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Returned by getItemViewType and switched on in onCreateViewHolder and onBindViewHolder.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_LOAD_MORE = 1;
    public static final int TYPE_EMPTY = 2;

    public final RecyclerView recyclerView;
    public final Context context;
    public final int layoutId;
    /**
     * Never null after the constructor. The null checks below cover a caller assigning null to
     * this field.
     */
    public List<T> data;

    public OnLoadMoreListener loadMoreListener;
    public boolean loadMoreEnabled;
    public boolean autoLoadMore;
    public boolean hasMoreData = true;
    /**
     * True from requestLoadMore until loadMoreComplete, and it blocks a second request in between.
     */
    public boolean loadingMore;
    /** Shows a placeholder item while the list is empty. */
    public boolean emptyViewEnabled;
    /** The furthest item position bound so far; -1 before any. */
    public int lastPosition = -1;
    public final LoadMoreView loadMoreView = new LoadMoreView();

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public BaseQuickAdapter(RecyclerView recyclerView, int layoutId, List<T> data) {
        this.recyclerView = recyclerView;
        this.context = recyclerView.getContext();
        this.layoutId = layoutId;
        // A list that is passed in is used as it is, so the caller's changes to it show after the
        // next notify.
        this.data = data == null ? new ArrayList<>() : data;
    }

    /**
     * payload is true when the bind carries payloads, meaning a partial update of an already bound
     * row.
     */
    public abstract void convert(BaseViewHolder holder, T item, int position, boolean payload);

    public void addData(Collection<? extends T> items) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void clearData() {
        if (data != null) {
            data.clear();
        }
        // Resetting lastPosition lets a refilled list count its furthest bound row again from the
        // start.
        lastPosition = -1;
        notifyDataSetChanged();
    }

    public void setHasMoreData(boolean hasMore) {
        hasMoreData = hasMore;
        // Changing the flag also resets the footer's text state, and the full notify redraws the
        // footer.
        loadMoreView.status = hasMore ? LoadMoreView.STATUS_DEFAULT : LoadMoreView.STATUS_END;
        notifyDataSetChanged();
    }

    public void loadMoreComplete() {
        loadingMore = false;
        // Only a loading footer goes back to default, so an END status set by setHasMoreData is
        // kept.
        if (loadMoreView.status == LoadMoreView.STATUS_LOADING) {
            loadMoreView.status = LoadMoreView.STATUS_DEFAULT;
        }
        notifyDataSetChanged();
    }

    private int getDataCount() {
        return data == null ? 0 : data.size();
    }

    private boolean showsLoadMore() {
        // With no items there is never a footer, even when load-more is enabled.
        return loadMoreEnabled && loadMoreListener != null && getDataCount() > 0;
    }

    @Override
    public int getItemCount() {
        int count = getDataCount();
        if (count == 0) {
            return emptyViewEnabled ? 1 : 0;
        }
        // For example, 10 items with the footer give 11 rows, and the footer sits at position 10.
        // An empty list gives 1 row with the placeholder and 0 without it.
        return showsLoadMore() ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        if (getDataCount() == 0) {
            return TYPE_EMPTY;
        }
        return position == getDataCount() ? TYPE_LOAD_MORE : TYPE_ITEM;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        }
        // The footer and the placeholder share this plain centred TextView. The footer's text is
        // set when it is bound.
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (viewType == TYPE_EMPTY) {
            view.setText("暂无数据");
        }
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Full binds pass an empty payload list, so convert receives false.
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        int type = holder.getItemViewType();
        if (type == TYPE_ITEM) {
            // Keeps the largest position bound, not the most recent one.
            lastPosition = Math.max(lastPosition, position);
            convert(holder, data.get(position), position, !payloads.isEmpty());
        } else if (type == TYPE_LOAD_MORE) {
            if (!hasMoreData) {
                // Without more data the footer only shows its end text, and neither an automatic
                // nor a tapped load can start.
                loadMoreView.status = LoadMoreView.STATUS_END;
            } else if (autoLoadMore) {
                // Auto mode asks for the next page each time the footer is bound. requestLoadMore
                // ignores the call while a load is running.
                requestLoadMore();
            }
            // In auto mode the tap listener is removed, because a recycled footer holder may still
            // carry one.
            holder.itemView.setOnClickListener(autoLoadMore ? null : v -> requestLoadMore());
            ((TextView) holder.itemView).setText(loadMoreView.getText());
        }
    }

    /** Asks the listener for the next page unless one is loading or the last page was reached. */
    public void requestLoadMore() {
        if (loadingMore || !hasMoreData || loadMoreListener == null) {
            return;
        }
        // Both are set before the post, so a later bind in the same layout pass sees the load as
        // running and shows the loading text.
        loadingMore = true;
        loadMoreView.status = LoadMoreView.STATUS_LOADING;
        // Posted: the listener may change the data, which RecyclerView forbids during a layout pass.
        recyclerView.post(() -> loadMoreListener.onLoadMore());
    }

    /** State of the load-more footer. */
    public static class LoadMoreView {
        public static final int STATUS_DEFAULT = 1;
        public static final int STATUS_LOADING = 2;
        public static final int STATUS_END = 3;

        public int status = STATUS_DEFAULT;

        public String getText() {
            switch (status) {
                case STATUS_LOADING:
                    return "加载中...";
                case STATUS_END:
                    return "没有更多了";
                default:
                    return "点击加载更多";
            }
        }
    }
}
