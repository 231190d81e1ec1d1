/*
 * Declares the wallpaper details screen's three view fields and a bindable
 * WallpaperDetailsViewModel slot. ActivityWallpaperDetailsBindingImpl finds the views, casts them
 * and passes them to this constructor, then writes mViewModel through setVariable.
 */
package com.hh.tippaster.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hh.tippaster.ui.wallpaper.WallpaperDetailsViewModel;

/**
 * Wallpaper details binding: the preview image, the "set" text and the video surface.
 */
public abstract class ActivityWallpaperDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextureView videoView;

  /**
   * Written by the subclass's setVariable under id 15; its executeBindings reads actionHelper from
   * this model.
   */
  @Bindable
  public WallpaperDetailsViewModel mViewModel;

  /**
   * The views arrive already found and cast, and this constructor only stores them, so any wrong
   * slot index fails in the subclass.
   */
  public ActivityWallpaperDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView infoText, ImageView previewImage, TextureView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoText = infoText;
    this.previewImage = previewImage;
    this.videoView = videoView;
  }
}
