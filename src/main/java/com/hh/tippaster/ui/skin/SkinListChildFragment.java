/*
 * Shows one paged list of skins in a two-column grid, driven by SkinListChildViewModel. initView
 * copies the type argument into this fragment and into the view model, then wires pull-to-refresh
 * and load-more to loadPage. initData requests the current page. Every response returns through
 * listLiveData: page 1 replaces the rows, later pages append, and lastPage switches load-more off.
 * mediaList is shared with the adapter, with SkinDetailsActivity on a tap, and with
 * SkinListActivity, which edits item flags in place.
 */
package com.hh.tippaster.ui.skin;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hh.tippaster.R;
import com.hh.tippaster.bean.ListData;
import com.hh.tippaster.bean.MediaDetailsInfo;
import com.hh.tippaster.databinding.FragmentSkinListChildBinding;
import com.svkj.basemvvm.adapter.quickadapter.BaseQuickAdapter;
import com.svkj.basemvvm.base.MvvmFragment;

import java.util.ArrayList;

import app.ui.listener.SelectListener;

public class SkinListChildFragment extends MvvmFragment<FragmentSkinListChildBinding, SkinListChildViewModel> {
    public SkinListAdapter adapter;
    public int type = 0;
    /**
     * This list is handed to the adapter as its data and to SkinDetailsActivity on a tap.
     * SkinListActivity looks items up in it by id.
     */
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();
    /**
     * page is the page most recently requested. lastPage comes from the latest successful response
     * and gates load-more.
     */
    public int page = 1;
    public boolean lastPage = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_skin_list_child;
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public void initData() {
        getViewModel().loadPage(page);
    }

    @Override
    public int getBindingVariable() {
        return 11;
    }

    @Override
    public SkinListChildViewModel getViewModel() {
        return createViewModel(SkinListChildViewModel.class);
    }

    @Override
    public void initView(View view) {
        // A rebuilt view (a pager page swiped away and back) starts over at page 1, which initData
        // loads again, and the observer below lives only as long as this view.
        page = 1;

        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
            // This must be set before any loadPage call, because loadPage reads typeLiveData to
            // build its request.
            getViewModel().typeLiveData.setValue(type);
        }

        adapter = new SkinListAdapter(binding.recyclerView, type, mediaList, new SelectListener() {
            @Override
            public void onSelected(int position) {
                // The details screen receives the whole list, the tapped position and the list
                // type.
                SkinDetailsActivity.start(SkinListChildFragment.this.getActivity(), mediaList, position, type);
            }
        });

        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.recyclerView.setAdapter(adapter);
        adapter.loadMoreListener = new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once a response has marked the last page, further scrolling requests nothing.
                if (!lastPage) {
                    page++;
                    getViewModel().loadPage(page);
                }
            }
        };
        adapter.loadMoreEnabled = true;
        adapter.autoLoadMore = true;
        adapter.emptyViewEnabled = false;
        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 1 and re-enables load-more before requesting, so the
                // observer clears the old rows when the reply arrives.
                page = 1;
                adapter.setHasMoreData(true);
                getViewModel().loadPage(page);
            }
        });

        getViewModel().listLiveData.observe(getViewLifecycleOwner(), new Observer<ListData>() {
            @Override
            public void onChanged(ListData listData) {
                // A failed request (null) stops both spinners; a failed load-more leaves page at
                // the last page that arrived, so the next scroll asks for the same page again.
                if (listData == null && page > 1) {
                    page--;
                }
                // For example, after a refresh, page is 1 and the reply clears the grid before
                // adding the new rows; a page 3 reply only appends.
                if (page == 1 && listData != null) {
                    adapter.clearData();
                }
                if (listData != null) {
                    lastPage = listData.isLastPage();
                    if (listData.getList() != null) {
                        adapter.addData(listData.getList());
                    }
                }

                binding.refreshLayout.setRefreshing(false);
                adapter.loadMoreComplete();
                // A null reply leaves lastPage unchanged, so load-more keeps its previous state.
                adapter.setHasMoreData(!lastPage);
            }
        });
    }

}
