/*
 * Pages one WallpaperChildFragment per category and titles each tab with the category's name.
 * getItem reuses one fragment per position from fragmentCache and gives it arguments holding the
 * adapter's type and that category's id.
 */
package com.hh.tippaster.ui.wallpaper;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.hh.tippaster.bean.CategoryBean;

import java.util.ArrayList;
import java.util.HashMap;

public class CategoryAdapter extends FragmentPagerAdapter {

    public ArrayList<CategoryBean> categories;
    public int type;
    public HashMap<Integer, Fragment> fragmentCache = new HashMap<>();

    public CategoryAdapter(FragmentManager fm, ArrayList<CategoryBean> categories, int type) {
        super(fm);
        this.type = type;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Cached fragments get a fresh Bundle too, so their arguments follow whichever category
        // now sits at that position.
        Fragment wallpaperChildFragment = fragmentCache.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // With CategoryFragment's default list, for example, position 2 receives categoryId 3.
        bundle.putInt("categoryId", categories.get(position).getId());
        if (wallpaperChildFragment == null) {
            wallpaperChildFragment = new WallpaperChildFragment();
        }
        wallpaperChildFragment.setArguments(bundle);
        fragmentCache.put(position, wallpaperChildFragment);
        return wallpaperChildFragment;
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        return categories.get(position).getName();
    }
}
