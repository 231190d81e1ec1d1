/*
 * Hosts two CategoryFragment pages, with types 0 and 1, in a pager, and mirrors the current page
 * in two header views, pageTitle and pageCount. The page changes either by a swipe, caught by the
 * page-change listener, or by a new value in WallpaperViewModel's tabPosition, which restyles the
 * headers and moves the pager. updateTabStyle does the restyling: the current page's header
 * becomes 18, bold and deep gray, and the other becomes 14, normal and gray.
 */
package com.hh.tippaster.ui.wallpaper;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hh.tippaster.R;
import com.hh.tippaster.databinding.ActivityWallpaperBinding;
import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.base.MvvmActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.ads.InterstitialAdHelper;

public class WallpaperActivity extends MvvmActivity {


    public CategoryPagerAdapter pagerAdapter;

    @Override
    public void initView() {
        setStatusBarColor(R.color.white);

        // The adapter's fragments map keeps one CategoryFragment per position.
        pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
        ((ActivityWallpaperBinding) binding).viewPager.setAdapter(pagerAdapter);
        ((ActivityWallpaperBinding) binding).viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyle(WallpaperActivity.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }


        });
        ((WallpaperViewModel) createViewModel(WallpaperViewModel.class)).tabPosition.observe(this, position -> {
            // Restyling here also covers a value equal to the current page, where the pager itself
            // reports no change.
            updateTabStyle(WallpaperActivity.this, position);
            ((ActivityWallpaperBinding) binding).viewPager.setCurrentItem(position);

        });
        new InterstitialAdHelper(this).loadAd("YOUR_AD_UNIT_ID");

    }


    @Override
    public BaseViewModel getViewModel() {
        return createViewModel(WallpaperViewModel.class);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallpaper;
    }

    @Override
    public int getBindingVariable() {
        return 16;
    }

    @Override
    public void initData() {

    }

    public class CategoryPagerAdapter extends FragmentPagerAdapter {

        /**
         * Entry i becomes the type argument of page i, so page 0 shows defaultCategories and page
         * 1 shows avatarCategories.
         */
        public ArrayList<Integer> types = new ArrayList(Arrays.asList(0, 1));
        public HashMap<Integer, Fragment> fragments = new HashMap<>();

        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            return types.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A cached fragment is also given a new Bundle, which keeps its type in line with its
            // position.
            Fragment categoryFragment = fragments.get(position);
            Bundle bundle = new Bundle();
            bundle.putInt("type", types.get(position));
            if (categoryFragment == null) {
                categoryFragment = new CategoryFragment();
            }
            categoryFragment.setArguments(bundle);
            fragments.put(position, categoryFragment);
            return categoryFragment;
        }


        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // The titles are just the position as text, for example "0" and "1".
            return position + "";
        }
    }

    /**
     * Position 0 emphasises pageTitle and any other position emphasises pageCount. For example,
     * position 1 gives pageTitle 14, gray and normal, and pageCount 18, deep gray and bold.
     */
    public static void updateTabStyle(WallpaperActivity activity, int position) {
        ((ActivityWallpaperBinding) activity.binding).pageTitle.setTextSize(position == 0 ? 18 : 14);
        ((ActivityWallpaperBinding) activity.binding).pageTitle.setTextColor(activity.getResources().getColor(position == 0 ? R.color.deep_gray : R.color.gray));
        TextView pageTitle = ((ActivityWallpaperBinding) activity.binding).pageTitle;
        // Typeface.create keeps the current family and only swaps the style.
        pageTitle.setTypeface(Typeface.create(pageTitle.getTypeface(), position == 0 ? Typeface.BOLD : Typeface.NORMAL));

        ((ActivityWallpaperBinding) activity.binding).pageCount.setTextSize(position == 0 ? 14 : 18);
        ((ActivityWallpaperBinding) activity.binding).pageCount.setTextColor(activity.getResources().getColor(position == 0 ? R.color.gray : R.color.deep_gray));
        TextView pageCount = ((ActivityWallpaperBinding) activity.binding).pageCount;
        pageCount.setTypeface(Typeface.create(pageCount.getTypeface(), position == 0 ? Typeface.NORMAL : Typeface.BOLD));
    }
}
