/*
 * Lists atlas categories in a vertical RecyclerView, each with its own horizontal picture row.
 * initData posts the login user id to the atlas endpoint and hands the reply to AtlasListCallback
 * along with the view model. The atlasListData observer then swaps the adapter's data and redraws.
 * Pull-to-refresh and any EB_TipOperation posted while the page is registered both reload the
 * whole list.
 */
package com.hh.tippaster.ui.picture;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hh.tippaster.MyApplication;
import com.hh.tippaster.R;
import com.hh.tippaster.bean.AtlasData;
import com.hh.tippaster.bean.EB_TipOperation;
import com.hh.tippaster.databinding.ActivityPicturesBinding;
import com.svkj.basemvvm.base.MvvmActivity;

import helper.ApiHelper;

import java.util.ArrayList;
import java.util.HashMap;

import app.ads.InterstitialAdHelper;
import app.net.DefaultStickerClient;
import app.net.ApiCallback;
import app.tips.core.ui.picture.AtlasListCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图集列表页面
 */
public class PicturesActivity extends MvvmActivity<ActivityPicturesBinding, PicturesViewModel> {

    public static final int DEFAULT_VALUE = 0;

    public PicturesAdapter adapter;
    public ArrayList<AtlasData> atlasList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_pictures;
    }

    @Override
    public int getBindingVariable() {
        return 6;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void initData() {
        PicturesViewModel model = getViewModel();
        AtlasListCallback callback = new AtlasListCallback(model);
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", MyApplication.getLoginUserId());
        DefaultStickerClient.getService().getAtlas(ApiHelper.toRequestBody(map)).enqueue(new ApiCallback(callback));
    }

    @Override
    public void initView() {
        //注册事件订阅
        EventBus.getDefault().register(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the empty atlasList; the observer later replaces adapter.data
        // directly instead of filling this list.
        adapter = new PicturesAdapter(binding.recyclerView, atlasList);
        binding.recyclerView.setAdapter(adapter);

        // Each reply stops the refresh spinner, resets lastPosition and, when a load-more listener
        // exists, resets the load-more flags, so the new list is treated as a fresh first page. A
        // null value becomes an empty list, so the adapter never holds null.
        getViewModel().atlasListData.observe(this, data -> {
            //停止刷新
            binding.swipeRefreshLayout.setRefreshing(false);
            atlasList = data;
            adapter.data = data == null ? new ArrayList<>() : data;
            if (adapter.loadMoreListener != null) {
                adapter.autoLoadMore = true;
                adapter.loadMoreEnabled = true;
                adapter.loadingMore = false;
                adapter.loadMoreView.status = 1;
            }
            adapter.lastPosition = -1;
            adapter.notifyDataSetChanged();
        });

        // 下拉刷新
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            initData();
        });


        //显示插屏广告
        new InterstitialAdHelper(this).loadAd("YOUR_AD_SLOT_ID");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // This unregisters the activity from the bus, and it must stay paired with the register
        // call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_TipOperation message) {
        //刷新页面
        initData();
    }

    @Override
    public PicturesViewModel getViewModel() {
        return createViewModel(PicturesViewModel.class);
    }
}
