/*
 * Supplies the two pages of a ViewPager: a PetFragment at position 0 and a NotifyFragment at
 * position 1, titled from pageTitles. getItem creates each fragment on first request and caches it
 * by position in fragments, so later requests for a position return the same instance.
 */
package com.hh.tippaster.ui.livinggroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class LivingFragmentAdapter extends FragmentPagerAdapter {

    public ArrayList<Integer> pageIds = new ArrayList<>(Arrays.asList(0, 1));
    public ArrayList<String> pageTitles = new ArrayList<>(Arrays.asList("灵动宠物", "灵动通知"));
    public HashMap<Integer, Fragment> fragments = new HashMap<>();

    /**
     * count is taken from pageIds once, at construction, giving 2; later edits to pageIds do not
     * change getCount.
     */
    public int count = pageIds.size();

    public LivingFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new PetFragment();
                    break;
                case 1:
                    fragment = new NotifyFragment();
                    break;
            }

            // A position other than 0 or 1 leaves fragment null, and that null is cached and
            // returned.
            fragments.put(position, fragment);
        }

        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Appending "" always yields a String; a null entry would become the text "null".
        return pageTitles.get(position) + "";
    }

}
