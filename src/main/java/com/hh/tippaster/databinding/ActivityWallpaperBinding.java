/*
 * Declares the wallpaper screen binding. It keeps the container, the page count and title texts
 * and a RollViewPager as fields, plus a bindable WallpaperViewModel. The back button and barBg
 * reach the constructor but are not kept.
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

import com.hh.tippaster.ui.wallpaper.WallpaperViewModel;
import com.hh.tippaster.widget.RollViewPager;

public abstract class ActivityWallpaperBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView pageCount;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final RollViewPager viewPager;

  @Bindable
  public WallpaperViewModel mViewModel;

  /**
   * The constructor stores the four views it receives under the matching field names. Every other
   * view argument is dropped.
   */
  public ActivityWallpaperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, LinearLayout barBg, RelativeLayout container, TextView pageCount,
      TextView pageTitle, RollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.pageCount = pageCount;
    this.pageTitle = pageTitle;
    this.viewPager = viewPager;
  }
}
