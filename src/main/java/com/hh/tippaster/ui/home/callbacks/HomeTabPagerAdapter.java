/*
 * Feeds the home pager with pages and titles read live from the owning HomeFragment:
 * childFragments supplies the pages and their count, and tabInfos supplies each title at the same
 * index. Both lists must keep the same length and order, or a title lookup can run past the end of
 * tabInfos.
 */
package com.hh.tippaster.ui.home.callbacks;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.hh.tippaster.ui.home.HomeFragment;

public class HomeTabPagerAdapter extends FragmentPagerAdapter {
    public final HomeFragment fragment;

    public HomeTabPagerAdapter( HomeFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for an item only when no fragment is already attached for that
        // position.
        return fragment.childFragments.get(position);
    }

    @Override
    public int getCount() {
        return fragment.childFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return fragment.tabInfos.get(position).getTabName();
    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only delegates, and the base class detaches the page fragment rather than removing it.
        super.destroyItem(container, position, object);
    }
}
