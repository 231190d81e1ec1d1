/*
 * Home screen with a fixed row of four shortcuts above a tabbed pager. initData requests the tab
 * list for the logged-in user and hands the response to HomeTabListCallback together with the view
 * model. The observer on tabsLiveData then builds one HomeChildFragment per tab, passing each the
 * tab id, attaches the pager adapter, gives each tab a custom title view, and adds the tab and
 * page listeners. The pager adapter and the listeners receive this fragment rather than the lists,
 * so childFragments and tabInfos must be filled before they are created.
 */
package com.hh.tippaster.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.hh.tippaster.MyApplication;
import com.hh.tippaster.bean.HomeTabInfo;
import com.hh.tippaster.bean.HomeTypeBean;
import com.hh.tippaster.databinding.FragmentHomeBinding;
import com.hh.tippaster.ui.livinggroup.LivingGroupActivity;
import com.hh.tippaster.ui.picture.PicturesActivity;
import com.hh.tippaster.ui.skin.SkinListActivity;
import com.hh.tippaster.ui.wallpaper.WallpaperActivity;
import com.svkj.basemvvm.base.MvvmFragment;

import helper.ApiHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.net.ApiCallback;
import app.net.DefaultStickerClient;
import com.hh.tippaster.ui.home.callbacks.HomeTabListCallback;
import com.hh.tippaster.ui.home.callbacks.HomeTabPagerAdapter;
import app.module.common.ui.home.HomeTabPageChangeListener;
import com.hh.tippaster.ui.home.callbacks.HomeTabSelectedListener;

public class HomeFragment extends MvvmFragment<FragmentHomeBinding, HomeFragmentViewModel> {

    /**
     * Rebuilt on each non-null tab list, with one child per tab in tab order.
     */
    public List<HomeChildFragment> childFragments;
    public ArrayList<HomeTabInfo> tabInfos = new ArrayList<>();
    @Override
    public  boolean isLazyLoad() {
        return false;
    }
    @Override
    public int getLayoutId() {
        return 2131492939;
    }
    @Override
    public int getBindingVariable() {
        return 2;
    }
    @Override
    public HomeFragmentViewModel getViewModel() {
        // Scoped to this fragment, so every call returns the same instance, and initData and
        // initView share one tabsLiveData.
        return ViewModelProviders.of(this, new ViewModelProvider.AndroidViewModelFactory(getActivity().getApplication())).get(HomeFragmentViewModel.class);
    }
    @Override
    public void initData() {
        HomeFragmentViewModel viewModel = getViewModel();
        HomeTabListCallback tabListCallback = new HomeTabListCallback(viewModel);
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", MyApplication.getLoginUserId());
        // The response passes through ApiCallback to HomeTabListCallback, which was given the view
        // model.
        DefaultStickerClient.getService().getHomeResourcesTab(ApiHelper.toRequestBody(params)).enqueue(new ApiCallback(tabListCallback));
    }
    @Override
    public void initView(View view) {

        // The order matters: the click handler below maps positions 0 to 3 to screens in this same
        // order.
        ArrayList<HomeTypeBean> typeBeanArrayList= new ArrayList<>(Arrays.asList(new HomeTypeBean("图集", 2131230923),
                new HomeTypeBean("壁纸", 2131230922),
                new HomeTypeBean("微信皮肤", 2131230924),
                new HomeTypeBean("灵动岛", 2131230921))
        );

        HomeTypeAdapter typeAdapter = new HomeTypeAdapter(getActivity(),
                typeBeanArrayList, position -> {
            // Positions outside 0 to 3 do nothing.
            switch (position) {
                case 0:
                    startActivity(new Intent(getActivity(), PicturesActivity.class));

                    break;
                case 1:
                    startActivity(new Intent(getActivity(),WallpaperActivity.class));
                    break;
                case 2:
                    startActivity(new Intent(getActivity(),SkinListActivity.class));
                    break;
                case 3:
                    startActivity(new Intent(getActivity(),LivingGroupActivity.class));
                    break;
            }
        });
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(typeAdapter);

        getViewModel().tabsLiveData.observe(this, new Observer<ArrayList<HomeTabInfo>>() {
            @Override
            public void onChanged(ArrayList<HomeTabInfo> homeTabInfos) {
                // A null list is ignored, so any tabs already shown stay in place.
                if (homeTabInfos != null) {
                    tabInfos = homeTabInfos;

                    childFragments = new ArrayList<>();
                    //遍历创建子页面
                    for (int i = 0; i < tabInfos.size(); i++) {

                        HomeChildFragment fragment = new HomeChildFragment();
                        Bundle bundle = new Bundle();
                        // Each child receives the tab id under "id", which HomeChildFragment reads
                        // as its category.
                        bundle.putInt("id", tabInfos.get(i).getId());
                        fragment.setArguments(bundle);
                        childFragments.add(fragment);

                    }

                    binding.viewPager.setAdapter(new HomeTabPagerAdapter(HomeFragment.this, getChildFragmentManager()));
                    // setupWithViewPager creates the tabs from the pager adapter, so the custom
                    // views can only be set after this call.
                    binding.tabLayout.setupWithViewPager(binding.viewPager);

                    //为每个tab 设置自定义布局
                    for (int i = 0; i < tabInfos.size(); i++) {
                        // This needs the pager adapter to report one page per entry in tabInfos,
                        // because getTabAt returns null beyond the tab count.
                        TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                        tab.setCustomView(2131493197);
                        TextView title = tab.getCustomView().findViewById(2131297417);
                        // Tab 0 gets the other text style because it is the page shown right after
                        // setup.
                        if (i == 0) {
                            title.setTextAppearance(getActivity(), 2131886375);
                        } else {
                            title.setTextAppearance(getActivity(), 2131886374);
                        }
                        title.setText(tabInfos.get(i).getTabName());
                    }

                    //监听标签页切换
                    binding.tabLayout.addOnTabSelectedListener(new HomeTabSelectedListener(HomeFragment.this));
                    // Both listeners are added again on every tab-list update, and each receives
                    // this fragment.
                    binding.viewPager.addOnPageChangeListener(new HomeTabPageChangeListener(HomeFragment.this));

                }
            }
        });

    }


}
