/*
 * Holds the home screen's list, tab strip and pager as fixed fields, plus a bindable
 * HomeFragmentViewModel slot. FragmentHomeBindingImpl finds the views in a four-slot array and
 * passes slots 1 to 3 to this constructor in order. It writes viewModel when setVariable receives
 * id 2.
 */
package com.hh.tippaster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hh.tippaster.ui.home.HomeFragmentViewModel;

/**
 * Views of fragment_home: the root, tagged layout/fragment_home_0, holds recyclerView (id
 * recycler_view), tabLayout (id tab_layout), viewPager (id view_pager).
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {

    /**
     * Set it through setVariable with id 2 in the implementation.
     */
    @Bindable
    public HomeFragmentViewModel viewModel;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The argument order recyclerView, tabLayout, viewPager must match the casts of slots 1, 2 and
     * 3 in the subclass, or construction fails on the casts.
     */
    public FragmentHomeBinding(Object bindingComponent, View root, int localFieldCount,
                               RecyclerView recyclerView, TabLayout tabLayout, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
