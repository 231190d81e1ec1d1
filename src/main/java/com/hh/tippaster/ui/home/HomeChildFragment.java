/*
 * Shows one category's items in a two-column grid inside the home pager. initView reads the
 * category id from the arguments and wires pull-to-refresh and scroll load-more to requestList,
 * and initData asks for the current page. The observer on listData is the only place results
 * arrive: it clears the list for page 1, otherwise appends, records lastPage and stops both
 * loading indicators. page and lastPage are shared by the listeners and the observer, so the
 * observer reads the page that was requested last.
 */
package com.hh.tippaster.ui.home;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hh.tippaster.bean.ListData;
import com.hh.tippaster.bean.MediaDetailsInfo;
import com.hh.tippaster.databinding.FragmentHomeChildBinding;
import com.hh.tippaster.ui.picture.PictureDetailsActivity;
import com.svkj.basemvvm.adapter.quickadapter.BaseQuickAdapter;
import com.svkj.basemvvm.base.MvvmFragment;

import java.util.ArrayList;

import app.ui.listener.SelectListener;

public class HomeChildFragment extends MvvmFragment<FragmentHomeChildBinding, HomeChildViewModel> {
    public HomeDetailsAdapter adapter;
    /**
     * Sent to the server as the request's type; it stays 0 when the fragment has no arguments.
     */
    public int categoryId = 0;
    /**
     * Page of the latest request: load-more raises it, refresh and initView reset it to 1, and the
     * observer lowers it after a failure.
     */
    public int page = 1;
    public boolean lastPage = false;//控制分页
    /**
     * Handed to the adapter as its starting list.
     */
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();

    @Override
    public HomeChildViewModel getViewModel() {
        return createViewModel(HomeChildViewModel.class);
    }

    @Override
    public void initData() {
        // Requests the page held in page, which initView resets to 1.
        getViewModel().requestList(page, categoryId);
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return 2131492940;
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public void initView(View view) {
        // A rebuilt view (a pager page swiped away and back) starts over at page 1, which initData
        // loads again, and the observer below lives only as long as this view.
        page = 1;
        if (getArguments() != null) {
            categoryId = getArguments().getInt("id");
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new HomeDetailsAdapter(binding.recyclerView, mediaList, new SelectListener() {
            @Override
            public void onSelected(int position) {
                // Opens the detail screen with the adapter's whole current list and the tapped
                // position.
                PictureDetailsActivity.start(getActivity(), (ArrayList) adapter.data, position, true);
            }
        });

        binding.recyclerView.setAdapter(adapter);
        adapter.loadMoreListener = new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once a response has marked the last page, scrolling to the end asks for nothing
                // more.
                if (!lastPage) {
                    page = page + 1;
                    getViewModel().requestList(page, categoryId);
                }
            }
        };
        adapter.loadMoreEnabled = true;
        adapter.autoLoadMore = true;
        adapter.loadingMore = false;
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1; old items stay on screen until that page arrives,
                // because only a successful page-1 result clears them.
                page = 1;
                adapter.setHasMoreData(true);
                getViewModel().requestList(page, categoryId);
            }
        });
        getViewModel().listData.observe(getViewLifecycleOwner(), new Observer<ListData>() {
            @Override
            public void onChanged(ListData listData) {
                // A failed request (null) stops both spinners; a failed load-more leaves page at
                // the last page that arrived, so the next scroll asks for the same page again.
                if (listData == null && page > 1) {
                    page--;
                }
                // For example, a successful page 1 clears and refills the list, a successful page
                // 3 appends, and a failed refresh at page 1 keeps the old items.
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

                // After a failure lastPage keeps its earlier value, so load-more stays available
                // unless an earlier response already marked the last page.
                adapter.setHasMoreData(!lastPage);

            }
        });

    }
}
