/*
 * Holds the profile screen's cover, title, tabs and pager as fixed fields, plus a bindable
 * MineFragmentViewModel slot. FragmentMineBindingImpl finds them in a six-slot array and passes
 * them to this constructor. It keeps the untagged-by-id settings entry, slot 1, as its own field,
 * which is why that entry is not declared here.
 */
package com.hh.tippaster.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hh.tippaster.ui.mine.MineFragmentViewModel;

/**
 * Views of fragment_mine: the root (rootLayout, tagged layout/fragment_mine_0) holds coverImage,
 * titleText, the settings entry (binding_1), tabLayout and viewPager.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {

    /** Set through setVariable with id 4. */
    @Bindable
    public MineFragmentViewModel viewModel;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The argument order coverImage, rootLayout, tabLayout, titleText, viewPager must match the
     * subclass casts of slots 2, 0, 4, 3 and 5 respectively.
     */
    public FragmentMineBinding(Object bindingComponent, View root, int localFieldCount, ImageView coverImage,
                               LinearLayout rootLayout, TabLayout tabLayout, TextView titleText, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }
}
