/*
 * Shows two pages of skins in a tabbed pager. Each page is a SkinListChildFragment whose "type"
 * argument (0 or 1) picks which list it loads. initView builds both fragments, hands them to a
 * pager adapter, links the tab strip to the pager, and gives every tab a custom text view. That
 * text view uses the BList style when its tab is selected and NList otherwise. The activity
 * registers with the default EventBus during setup and unregisters in onDestroy; in between, each
 * EB_SkinOperation delivered on the main thread changes the like or praise flag of the matching
 * item in every fragment's mediaList.
 */
package com.hh.tippaster.ui.skin;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.hh.tippaster.R;
import com.hh.tippaster.bean.EB_SkinOperation;
import com.hh.tippaster.bean.MediaDetailsInfo;
import com.hh.tippaster.databinding.ActivitySkinListBinding;
import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.base.MvvmActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.InterstitialAdHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SkinListActivity extends MvvmActivity {

    public static final int FIRST_TAB = 0;
    /**
     * The titles are indexed in step with fragments: index 0 names the type 0 page and index 1 the
     * type 1 page. Both getPageTitle and the tab loop read this list.
     */
    public ArrayList<String> tabTitles = new ArrayList(Arrays.asList("动态皮肤", "静态皮肤"));
    public List<SkinListChildFragment> fragments;

    @Override
    public void initView() {
        // This is paired with the unregister in onDestroy, and without it onEventMainThread never
        // receives anything.
        EventBus.getDefault().register(this);

        fragments = new ArrayList<>();
        SkinListChildFragment fragment = new SkinListChildFragment();
        Bundle bundle = new Bundle();
        // The child fragment reads "type" in initView, defaulting to 0, and its view model sends
        // it as resourcesType. So 0 here and 1 below select the two lists.
        bundle.putInt("type", 0);
        fragment.setArguments(bundle);
        fragments.add(fragment);


        SkinListChildFragment staticFragment = new SkinListChildFragment();
        Bundle staticBundle = new Bundle();
        staticBundle.putInt("type", 1);
        staticFragment.setArguments(staticBundle);
        fragments.add(staticFragment);

        // getItem returns the prebuilt instances rather than creating new ones, so the fragments
        // the pager shows are the same objects that onEventMainThread searches and updates.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public
            @Nullable
            CharSequence getPageTitle(int position) {
                return tabTitles.get(position);
            }
        };

        ((ActivitySkinListBinding) binding).viewPager.setAdapter(pagerAdapter);
        ((ActivitySkinListBinding) binding).tabLayout.setupWithViewPager(((ActivitySkinListBinding) binding).viewPager);
        // This runs after setupWithViewPager has made one tab per page. The loop is bounded by the
        // title count, which equals the two fragments.
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = ((ActivitySkinListBinding) binding).tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_tab);
            TextView tvTab = tab.getCustomView().findViewById(R.id.tv_tab);
            // Only the tab at FIRST_TAB starts in the selected style, matching the pager's first
            // page.
            if (i == FIRST_TAB) {

                tvTab.setTextAppearance(SkinListActivity.this, R.style.BList);

            } else {

                tvTab.setTextAppearance(SkinListActivity.this, R.style.NList);

            }

            tvTab.setText(tabTitles.get(i));
        }
        ((ActivitySkinListBinding) binding).tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {


            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // This restyles the newly selected tab and moves the pager to it. Swipes also
                // select tabs through setupWithViewPager, so this runs for taps and swipes alike.
                TextView tvTab = tab.getCustomView().findViewById(R.id.tv_tab);
                tvTab.setTextAppearance(SkinListActivity.this, R.style.BList);
                ((ActivitySkinListBinding) binding).viewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The tab being left goes back to the unselected style, so the styles follow the
                // selection.
                TextView tvTab = tab.getCustomView().findViewById(R.id.tv_tab);
                tvTab.setTextAppearance(SkinListActivity.this, R.style.NList);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }


        });
        new InterstitialAdHelper(this).loadAd("YOUR_AD_UNIT_ID");
    }


    @Override
    public BaseViewModel getViewModel() {
        // The view model here is SkinListViewModel, whose command finishes this activity.
        return createViewModel(SkinListViewModel.class);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_skin_list;
    }

    @Override
    public int getBindingVariable() {
        return 12;
    }

    @Override
    public void initData() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_SkinOperation eb) {
        // Every fragment is searched because either list may hold the item; a fragment with no
        // matching id is left unchanged.
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) != null) {
                SkinListChildFragment skinListChildFragment = fragments.get(i);
                String id = eb.id;
                int operationType = eb.operationType;
                int position = -1;
                // position ends as the last index whose id equals the event's id, or -1 if none
                // matches. For example, ids [a, b, c] with id b give 1.
                for (int j = 0; j < skinListChildFragment.mediaList.size(); j++) {
                    MediaDetailsInfo detailsInfo = skinListChildFragment.mediaList.get(j);
                    if (detailsInfo.getId().equals(id)) {
                        position = j;
                    }
                }

                // Only operation types 0 to 3 change a flag; any other value falls through the
                // switch and leaves the item as it was.
                if (position != -1) {

                    // 0: like, 1: unlike, 2: praise, 3: unpraise
                    switch (operationType) {
                        case 0:
                            skinListChildFragment.mediaList.get(position).setLike(true);
                            break;

                        case 1:
                            skinListChildFragment.mediaList.get(position).setLike(false);
                            break;

                        case 2:
                            skinListChildFragment.mediaList.get(position).setPraise(true);
                            break;

                        case 3:
                            skinListChildFragment.mediaList.get(position).setPraise(false);
                            break;
                    }
                }
            }
        }
    }

}
