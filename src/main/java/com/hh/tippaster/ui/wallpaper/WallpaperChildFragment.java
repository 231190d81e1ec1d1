/*
 * Shows one category of media as a two-column grid and loads it ten items at a time from
 * WallpaperChildViewModel. initView reads the category and media type from the arguments and wires
 * three paths that share the page counter: load-more raises page, pull-to-refresh resets it to 1,
 * and the listData observer uses it to either replace or append items. Every answer, including a
 * failure reported as null, ends both spinners and updates whether more data may be loaded.
 * Tapping an item opens WallpaperDetailsActivity.
 */
package com.hh.tippaster.ui.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hh.tippaster.R;
import com.hh.tippaster.bean.ListData;
import com.hh.tippaster.bean.MediaDetailsInfo;
import com.hh.tippaster.databinding.FragmentWallpaperChildBinding;
import com.svkj.basemvvm.adapter.quickadapter.BaseQuickAdapter;
import com.svkj.basemvvm.base.MvvmFragment;

import java.util.ArrayList;

import app.ui.listener.SelectListener;

public class WallpaperChildFragment extends MvvmFragment<FragmentWallpaperChildBinding, WallpaperChildViewModel> {

    public WallpaperChildAdapter adapter;
    /**
     * Sent as the "type" field of each request; stays 0 when the fragment has no arguments.
     */
    public int categoryId = 0;

    /**
     * The page last asked for, moved up by load-more and back down by the observer when that page
     * fails.
     */
    public int page = 1;
    /**
     * Copied from the latest successful answer; while true, onLoadMore asks for nothing.
     */
    public boolean lastPage = false;

    /**
     * onSelected reads the tapped item from this list by its position.
     */
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();
    public int mediaType = 0;//0：视频 1：图片&壁纸


    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public void initData() {
        // Asks for the current page of this category; the answer reaches the observer registered
        // in initView.
        getViewModel().loadPage(page,categoryId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wallpaper_child;
    }

    @Override
    public void initView(View view) {
        // A rebuilt view (a pager page swiped away and back) starts over at page 1, which initData
        // loads again, and the observer below lives only as long as this view.
        page = 1;
        if(getArguments() != null) {
            // The keys "categoryId" and "type" must match the bundle the fragment was created
            // with.
            categoryId = getArguments().getInt("categoryId");
            mediaType = getArguments().getInt("type");
            // loadPage reads resourcesType, so it is set here before any request goes out.
            getViewModel().resourcesType.setValue(mediaType);
        }

        GridLayoutManager manager = new GridLayoutManager(getActivity(),2);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new WallpaperChildAdapter(binding.recyclerView,mediaType,mediaList,new SelectListener(){
            @Override
            public void onSelected(int position) {
                Context activity = getActivity();
                // The extras "data" and "type" are the keys WallpaperDetailsActivity.initData
                // reads back.
                activity.startActivity(new Intent(activity,WallpaperDetailsActivity.class)
                        .putExtra("data",mediaList.get(position))
                        .putExtra("type",mediaType));
            }
        });
        binding.recyclerView.setAdapter(adapter);
        adapter.loadMoreListener = new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if(!lastPage){
                    // For example, after page 1 the first scroll to the end asks for page 2; if
                    // that fails, the observer sets page back to 1.
                    page++;
                    getViewModel().loadPage(page, categoryId);
                }
            }
        };
        adapter.loadMoreEnabled = true;
        adapter.autoLoadMore = true;
        adapter.loadingMore = false;

        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){

            @Override
            public void onRefresh() {
                page = 1;
                // A previous last page may have turned load-more off; the observer sets it again
                // from the new answer.
                adapter.setHasMoreData(true);
                getViewModel().loadPage(page, categoryId);
            }
        });

        //观察列表
        getViewModel().listData.observe(getViewLifecycleOwner(), new Observer<ListData>() {
            @Override
            public void onChanged(ListData listData) {
                // A failed request (null) stops both spinners; a failed load-more leaves page at
                // the last page that arrived, so the next scroll asks for the same page again.
                if(null == listData && page > 1) {
                    page--;
                }
                // page is read when the response arrives. A null ListData keeps the list and the
                // old lastPage.
                if(page == 1 && null != listData) adapter.clearData();
                if(null != listData) {
                    // A success with a null list still updates lastPage, but adds no items.
                    lastPage = listData.isLastPage();
                    if(null != listData.getList()) adapter.addData(listData.getList());
                }
                binding.refreshLayout.setRefreshing(false);
                adapter.loadMoreComplete();
                // After the last page the adapter offers no more loading.
                adapter.setHasMoreData(!lastPage);
            }
        });
    }

    @Override
    public WallpaperChildViewModel getViewModel() {
        return createViewModel(WallpaperChildViewModel.class);
    }
}
