/*
 * Restyles the home tab labels as the selection moves: the newly selected tab gets the selected
 * text appearance and the tab left behind gets the unselected one. Every tab needs a custom view
 * holding a TextView with id name, or these lookups fail.
 */
package com.hh.tippaster.ui.home.callbacks;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.hh.tippaster.R;
import com.hh.tippaster.ui.home.HomeFragment;

public class HomeTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final HomeFragment fragment;

    public HomeTabSelectedListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The Context-taking setTextAppearance overload resolves the style through the fragment's
        // activity.
        TextView tabText = tab.getCustomView().findViewById(R.id.name);
        tabText.setTextAppearance(fragment.getActivity(), R.style.TabSelectedText);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView tabText = tab.getCustomView().findViewById(R.id.name);
        tabText.setTextAppearance(fragment.getActivity(), R.style.TabUnSelectedText);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
