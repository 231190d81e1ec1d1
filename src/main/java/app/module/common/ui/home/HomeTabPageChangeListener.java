/*
 * Implements ViewPager.OnPageChangeListener with all three callbacks empty, so attaching it
 * changes nothing on scroll, selection or state change. It keeps a reference to the HomeFragment
 * it was made for.
 */
package app.module.common.ui.home;

import androidx.viewpager.widget.ViewPager;

import com.hh.tippaster.ui.home.HomeFragment;

/**
 * Page callbacks of the home tabs' pager. The tab layout already follows the pager
 * (setupWithViewPager) and HomeTabSelectedListener restyles the titles, so nothing more is done here.
 */
public class HomeTabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final HomeFragment fragment;

    public HomeTabPageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
