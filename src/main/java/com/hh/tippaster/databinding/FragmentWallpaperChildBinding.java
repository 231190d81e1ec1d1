/*
 * Holds the wallpaper grid's list and its pull-to-refresh root as fields, plus a bindable
 * WallpaperChildViewModel slot that a subclass fills.
 */
package com.hh.tippaster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hh.tippaster.ui.wallpaper.WallpaperChildViewModel;

/**
 * Wallpaper grid binding: the pull-to-refresh root and its grid.
 */
public abstract class FragmentWallpaperChildBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Named mViewModel, unlike the viewModel field of most other bindings in this package.
   */
  @Bindable
  public WallpaperChildViewModel mViewModel;

  /**
   * Only stores the views it is given; the caller must supply them already found and cast.
   */
  public FragmentWallpaperChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
