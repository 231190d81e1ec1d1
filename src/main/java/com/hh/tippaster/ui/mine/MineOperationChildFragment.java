/*
 * Shows one grid of saved media for the profile pager and picks its source by type: types other
 * than 3 page through the server via MineOperationChildViewModel.requestPage, while type 3
 * rebuilds the list from JSON kept in SharedPreferences. initView reads type from the arguments,
 * builds the OperationListAdapter over mediaItems, and wires pull-to-refresh and, for server types
 * only, load-more. It also observes listData; initData starts the first load. page, lastPage and
 * mediaItems are shared by these callbacks, and the observer relies on page to know which page a
 * result belongs to.
 */
package com.hh.tippaster.ui.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hh.tippaster.R;
import com.hh.tippaster.bean.HistoryDownloadData;
import com.hh.tippaster.bean.ListData;
import com.hh.tippaster.bean.MediaDetailsInfo;
import com.hh.tippaster.databinding.FragmentOperationChildBinding;
import com.hh.tippaster.ui.picture.PictureDetailsActivity;
import com.hh.tippaster.ui.skin.SkinDetailsActivity;
import com.svkj.basemvvm.adapter.quickadapter.BaseQuickAdapter;
import com.svkj.basemvvm.base.MvvmFragment;

import helper.ApiHelper;

import java.util.ArrayList;

import app.ui.listener.SelectListener;

public class MineOperationChildFragment extends MvvmFragment<FragmentOperationChildBinding, MineOperationChildViewModel> {

    public OperationListAdapter adapter;
    public int page;
    public boolean lastPage;
    // 0收藏，2赞过，3下载
    public int type = 3;
    /**
     * The list the adapter is built with and that taps index into. The download path replaces it
     * with the stored list, or with null when nothing is stored.
     */
    public ArrayList<MediaDetailsInfo> mediaItems;

    /**
     * Starts at page 1 with an empty list, so a new fragment behaves like a first load.
     */
    public MineOperationChildFragment(){
        mediaItems = new ArrayList<>();
        page = 1;
        lastPage = false;
    }

    @Override
    public int getBindingVariable() {
        return 5;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_operation_child;
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public MineOperationChildViewModel getViewModel() {
        return createViewModel(MineOperationChildViewModel.class);
    }

    @Override
    public void initData() {
        // Server types only request the current page, and the observer in initView fills the grid
        // when the answer comes. The download path runs at once and uses adapter and binding, so
        // it needs initView to have run first.
        if (type != 3) {
            getViewModel().requestPage(page, type);
        }else{
            // Download history is stored under historyDownloadData_v in the JUZHEN_Account_DATA
            // file. A missing or empty value means no downloads.
            SharedPreferences file = getActivity().getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
            String historyDownloadString = file.getString("historyDownloadData_v", null);
            HistoryDownloadData historyDownloadData ;
            if (!TextUtils.isEmpty(historyDownloadString)){
                historyDownloadData = ApiHelper.fromJson(historyDownloadString, HistoryDownloadData.class);
                mediaItems = historyDownloadData.mediaDetailsInfos;
            }else{
                mediaItems = null;
            }
            // Local data never has a next page, so load-more is switched off and any refresh
            // spinner stopped before the list is replaced.
            adapter.setHasMoreData(false);
            binding.refreshLayout.setRefreshing(false);
            adapter.clearData();
            if (mediaItems != null) {
                adapter.addData(mediaItems);
            }
            // The header shows for an empty list, e.g. no stored history leaves zero items and the
            // header appears. On this tab page stays 1, because load-more is never wired here and
            // the observer never receives a result.
            if (page == 1 && (adapter.data == null || adapter.data.size() == 0)) {
                binding.headerLayout.setVisibility(View.VISIBLE);
            } else {
                binding.headerLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initView(View rootView) {
        // A rebuilt view (a pager page swiped away and back) starts over at page 1, which initData
        // loads again, and the observer below lives only as long as this view.
        page = 1;
        if (getArguments() != null){
            // Arguments without a type give 0; with no arguments at all, the field default 3
            // stays.
            type = getArguments().getInt("type", 0);
        }
        // The click handler reads the fragment's mediaItems when tapped, not the list passed here.
        adapter = new OperationListAdapter(binding.recyclerView, type, mediaItems, new SelectListener() {
            @Override
            public void onSelected(int index) {
                if (type == 3){
                    // The download tab opens the picture viewer on the whole list at the tapped
                    // index.
                    PictureDetailsActivity.start(getActivity(), mediaItems, index, true);
                }else{
                    // Other tabs open a viewer holding only items of the tapped item's type, so
                    // the index is recomputed inside that subset. Example: item types [2, 3, 2]
                    // and a tap on index 2 give lists of items 0 and 2 and selectedIndex 1. Types
                    // 3 and 4 both open SkinDetailsActivity with a different last argument, and
                    // any other type opens nothing.
                    ArrayList<MediaDetailsInfo> lists = new ArrayList<>();
                    String targetId = mediaItems.get(index).getId();
                    int selectedIndex = 0;
                    switch (mediaItems.get(index).getType()){
                        case 2:
                            for (int i = 0; i < mediaItems.size(); i++){
                                if (mediaItems.get(i).getType() == 2) {
                                    lists.add(mediaItems.get(i));
                                    if (targetId.equals(mediaItems.get(i).getId())){
                                        selectedIndex = lists.size() - 1;
                                    }
                                }
                            }
                            PictureDetailsActivity.start(getActivity(), lists, selectedIndex, true);
                            break;
                        case 3:
                            for (int i = 0; i < mediaItems.size(); i++){
                                if (mediaItems.get(i).getType() == 3) {
                                    lists.add(mediaItems.get(i));
                                    if (targetId.equals(mediaItems.get(i).getId())){
                                        selectedIndex = lists.size() - 1;
                                    }
                                }
                            }
                            SkinDetailsActivity.start(getActivity(), lists, selectedIndex, 0);
                            break;
                        case 4:
                            for (int i = 0; i < mediaItems.size(); i++){
                                if (mediaItems.get(i).getType() == 4) {
                                    lists.add(mediaItems.get(i));
                                    if (targetId.equals(mediaItems.get(i).getId())){
                                        selectedIndex = lists.size() - 1;
                                    }
                                }
                            }
                            SkinDetailsActivity.start(getActivity(), lists, selectedIndex, 1);
                            break;
                        default:
                            // do nothing.
                    }
                }
            }
        });

        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.recyclerView.setAdapter(adapter);
        // Load-more is wired only for server types. Each trigger asks for the next page unless the
        // last response said it was the last one.
        if (type != 3){
            adapter.loadMoreListener = new BaseQuickAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    if (!lastPage) {
                        page++;
                        getViewModel().requestPage(page, type);
                    }
                }
            };
            adapter.loadMoreEnabled = true;
            adapter.autoLoadMore = true;
            adapter.loadingMore = false;
        }

        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // On a server tab, refresh restarts at page 1 and turns load-more back on, and the
                // observer clears the old items when page 1 arrives. On the download tab it just
                // rereads storage.
                if (type != 3) {
                    page = 1;
                    adapter.setHasMoreData(true);
                    getViewModel().requestPage(page, type);
                }else{
                    initData();
                }
            }
        });

        getViewModel().listData.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                ListData listData = (ListData) o;
                // A failed request (null) stops both spinners; a failed load-more leaves page at
                // the last page that arrived, so the next scroll asks for the same page again.
                if (listData == null && page > 1) {
                    page--;
                }
                // Only a successful page 1 clears the grid, so a refresh replaces the list while
                // later pages append. A failed page 1 keeps what was already shown.
                if (page == 1 && listData != null) {
                    adapter.clearData();
                }
                if (listData != null) {
                    lastPage = listData.isLastPage();
                    if (listData.getList() != null) {
                        adapter.addData(listData.getList());
                    }
                }
                // Both spinners stop on every result. Load-more follows lastPage, which a failure
                // leaves at its previous value.
                binding.refreshLayout.setRefreshing(false);
                adapter.loadMoreComplete();
                adapter.setHasMoreData(!lastPage);
                // The header shows only for an empty first page. An empty later page keeps the
                // earlier items and hides the header.
                if (page == 1 && (adapter.data == null || adapter.data.size() == 0)) {
                    binding.headerLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.headerLayout.setVisibility(View.GONE);
                }
            }
        });
    }
}
