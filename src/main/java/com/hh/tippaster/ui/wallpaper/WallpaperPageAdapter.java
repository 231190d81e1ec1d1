/*
 * A FragmentPagerAdapter whose page count is zero, so a pager bound to it has no pages to build;
 * its constructor passes null to the superclass.
 */
package com.hh.tippaster.ui.wallpaper;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

public class WallpaperPageAdapter extends FragmentPagerAdapter {
    @Override
    public Fragment getItem(int position) {
        throw null;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        throw null;
    }

    protected WallpaperPageAdapter() {
        super(null);
    }
}
