/*
 * Supplies the skin details pager with one SkinDetailsPageFragment per item in mediaList. Each
 * fragment gets the type, the item, the image height and the transparency as arguments, under the
 * keys that fragment reads in initView. Page count and titles come from mediaList, so it must be
 * non-null.
 */
package com.hh.tippaster.ui.skin;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.hh.tippaster.bean.MediaDetailsInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 滤镜详情的Pager
 *
 */
public class SkinDetailsFragmentAdapter extends FragmentPagerAdapter {
    /**
     * 缓存fragment
     */
    public HashMap<Integer, SkinDetailsPageFragment> fragmentCache = new HashMap<>();

    public ArrayList<MediaDetailsInfo> mediaList;
    public int mediaType = 0;
    public int imageHeight;
    /**
     * Not set by the constructor; it stays 40 unless changed before pages are created.
     */
    public int transparency = 40;

    public SkinDetailsFragmentAdapter(FragmentManager fm, int height, ArrayList<MediaDetailsInfo> mediaList, int mediaType) {
        super(fm);
        this.mediaType = mediaType;
        this.imageHeight = height;
        this.mediaList = mediaList;
    }

    @Override
    public int getCount() {
        return this.mediaList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A cached fragment is reused but still gets a fresh argument Bundle on each call, and the
        // cache entry for the position is overwritten.
        SkinDetailsPageFragment fragment = fragmentCache.get(position);

        Bundle bundle = new Bundle();
        bundle.putInt("type",mediaType);
        bundle.putSerializable("data", mediaList.get(position));
        bundle.putInt("height",imageHeight);
        bundle.putInt("SKIN_TRANSPARENT_EXTRA", transparency);
        if(fragment == null) {
            fragment = new SkinDetailsPageFragment();
        }
        fragment.setArguments(bundle);
        fragmentCache.put(position, fragment);
        return fragment;
    }

    /**
     * 这是viewPager指示器的标题
     */
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mediaList.get(position).getName();
    }
}
