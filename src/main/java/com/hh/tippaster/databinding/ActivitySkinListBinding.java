/*
 * Declares the skin list screen binding. It keeps the container, tab layout and view pager as
 * fields, plus a bindable SkinListViewModel for the subclass to set and bind. The back2, barBg,
 * titleText and titleText2 views reach the constructor but are not stored.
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

import com.google.android.material.tabs.TabLayout;
import com.hh.tippaster.ui.skin.SkinListViewModel;

public abstract class ActivitySkinListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  public SkinListViewModel mViewModel;

  public ActivitySkinListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back2, LinearLayout barBg, RelativeLayout container, TabLayout tabLayout,
      TextView titleText, TextView titleText2, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
