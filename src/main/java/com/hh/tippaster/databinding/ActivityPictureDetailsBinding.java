/*
 * Abstract holder for the picture details screen's views and its view model. A subclass maps the
 * inflated layout and passes every view to the constructor, which keeps eleven of them as final
 * fields; code then reaches those views through the fields instead of findViewById. viewModel is a
 * plain public field marked @Bindable.
 */
package com.hh.tippaster.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.hh.tippaster.ui.picture.PictureDetailsViewModel;

/**
 * Views of activity_picture_details: the root is tagged layout/activity_picture_details_0; backLayout
 * (back, runs backCommand) is tagged binding_1, titleView binding_2, praiseView binding_3,
 * favoriteView binding_4, downloadView binding_5; the others are found by id (see the Impl's map).
 */
public abstract class ActivityPictureDetailsBinding extends ViewDataBinding {

    /**
     * Set it through setVariable with id 7 in the implementation, which also marks it dirty.
     */
    @Bindable
    public PictureDetailsViewModel viewModel;

    /** img_left: previous page. */
    @NonNull
    public final ImageView ivLeftDown;

    /** img_right: next page. */
    @NonNull
    public final ImageView ivRightDown;

    /** bar_bg: the download button. */
    @NonNull
    public final LinearLayout llDownload;

    /** rl_open_app1 and rl_open_app2: open the other app, or its store page. */
    @NonNull
    public final RelativeLayout openAppLayout;

    @NonNull
    public final RelativeLayout moreAppsLayout;

    /** vp_details */
    @NonNull
    public final ViewPager tipViewPage;

    @NonNull
    public final RelativeLayout backLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView praiseView;

    @NonNull
    public final TextView favoriteView;

    @NonNull
    public final TextView downloadView;

    /**
     * bottomBg, back, name, pageView, detailsTitle and titleText2 are accepted but not stored.
     */
    public ActivityPictureDetailsBinding(Object bindingComponent, View root, int localFieldCount, View bottomBg,
                                         ImageView ivLeftDown, ImageView ivRightDown, ImageView back,
                                         LinearLayout llDownload, RelativeLayout moreAppsLayout, RelativeLayout openAppLayout,
                                         RelativeLayout backLayout, TextView favoriteView, TextView downloadView,
                                         TextView praiseView, TextView name, TextView pageView, TextView detailsTitle,
                                         TextView titleView, TextView titleText2, ViewPager tipViewPage) {
        // The parameter order differs from the field order. moreAppsLayout comes before
        // openAppLayout, favoriteView, downloadView and praiseView follow in that order, and
        // titleView is the fifteenth view argument. Arguments are passed by position and many
        // share a type, so a swap still compiles and binds the wrong view.
        super(bindingComponent, root, localFieldCount);
        this.ivLeftDown = ivLeftDown;
        this.ivRightDown = ivRightDown;
        this.llDownload = llDownload;
        this.openAppLayout = openAppLayout;
        this.moreAppsLayout = moreAppsLayout;
        // tipViewPage is the last parameter, after titleText2, which is not stored.
        this.tipViewPage = tipViewPage;
        this.backLayout = backLayout;
        this.titleView = titleView;
        this.praiseView = praiseView;
        this.favoriteView = favoriteView;
        this.downloadView = downloadView;
    }
}
