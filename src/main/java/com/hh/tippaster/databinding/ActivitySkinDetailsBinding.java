/*
 * Abstract holder for the skin details screen's views and its view model. The constructor receives
 * thirteen views after the component, root and localFieldCount, and keeps seven of them as final
 * fields for direct use. viewModel is a plain public field marked @Bindable.
 */
package com.hh.tippaster.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.hh.tippaster.ui.skin.SkinDetailsViewModel;

/**
 * Views of activity_skin_details: the root is tagged layout/activity_skin_details_0; backButton
 * (the back control, runs backCommand) is tagged binding_1, likeButton binding_2, praiseButton
 * binding_3; the others are found by id (see the Impl's map).
 */
public abstract class ActivitySkinDetailsBinding extends ViewDataBinding {

    /**
     * Set it through setVariable with id 10 in the implementation, which also marks it dirty.
     */
    @Bindable
    public SkinDetailsViewModel viewModel;

    /** bottom_bg: the anchor of the transparency popup. */
    @NonNull
    public final View bottomBg;

    /**
     * Taken from the second view argument, right after bottomBg.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RelativeLayout backButton;

    @NonNull
    public final TextView likeButton;

    @NonNull
    public final TextView praiseButton;

    /** tv_apply */
    @NonNull
    public final TextView applyButton;

    /** vp_details */
    @NonNull
    public final ViewPager viewPager;

    /**
     * The arrows, back icon, bar and titles are accepted but not stored.
     */
    public ActivitySkinDetailsBinding(Object bindingComponent, View root, int localFieldCount, View bottomBg,
                                      ConstraintLayout rootLayout, ImageView imgLeft, ImageView imgRight,
                                      ImageView back, LinearLayout barBg, RelativeLayout backButton,
                                      TextView likeButton, TextView praiseButton, TextView applyButton,
                                      TextView titleText, TextView titleText2, ViewPager viewPager) {
        // likeButton, praiseButton, applyButton, titleText and titleText2 are five TextViews in a
        // row. Swapping any two arguments still compiles and wires the wrong view, so a caller
        // must keep this exact order.
        super(bindingComponent, root, localFieldCount);
        this.bottomBg = bottomBg;
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.likeButton = likeButton;
        this.praiseButton = praiseButton;
        this.applyButton = applyButton;
        this.viewPager = viewPager;
    }
}
