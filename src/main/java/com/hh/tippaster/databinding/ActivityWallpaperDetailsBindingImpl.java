/*
 * Links the wallpaper details layout to its view model through a dirty-flag cycle. Construction
 * maps the tagged and id-bearing views into a five-slot array and sets the full-rebind bit.
 * setVariable stores the model and ORs in 0x1. executeBindings later copies and clears the flags
 * under the object's lock, then hands the model's actionHelper command to the tagged image in slot
 * 1. Every write to mDirtyFlags is followed by a rebind request, so a pending change is applied on
 * the next pass.
 */
package com.hh.tippaster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hh.tippaster.R;

/**
 * Binds the back image to the view model's actionHelper; the other views come from the id map.
 */
public class ActivityWallpaperDetailsBindingImpl extends ActivityWallpaperDetailsBinding {

  // view ids mapped to their index in the bindings array
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.preview_image, 2);
    sViewsWithIds.put(R.id.video_view, 3);
    sViewsWithIds.put(R.id.info_text, 4);
  }
  @NonNull
  public final android.widget.RelativeLayout mboundView0;
  @NonNull
  public final android.widget.ImageView mboundView1;

  public ActivityWallpaperDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: indices 0–1 are tagged views, and indices 2–4 come from the id map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private ActivityWallpaperDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot indices must match the id map: 4 is the text, 2 the preview image and 3 the texture
    // view. A mismatch fails the cast at construction.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[4]
      , (android.widget.ImageView) bindings[2]
      , (android.view.TextureView) bindings[3]
      );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clearing the tags after mapping drops the markers that located slots 0 and 1.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Starting with 0x2 set makes the first executeBindings bind the image even before any view
    // model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is plain assignment, not OR, so any earlier bit is replaced. The 0x2 bit alone
        // still passes the 0x3 test in executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 15 is the binding variable id of the view model
    if (15 == variableId) {
      this.mViewModel = (com.hh.tippaster.ui.wallpaper.WallpaperDetailsViewModel) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(15);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing happen together under the lock, so a setVariable that runs during
      // this pass leaves its bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.lib.mvvm.binding.command.ViewCommand viewModelActionHelper = null;
    com.hh.tippaster.ui.wallpaper.WallpaperDetailsViewModel viewModel = mViewModel;

    // The mask 0x3 covers both the view-model bit and the full-rebind bit. For example, after
    // invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so the command is rebound.
    if ((dirtyFlags & 0x3L) != 0) {
        if (viewModel != null) {
            // read viewModel.actionHelper
            viewModelActionHelper = viewModel.actionHelper;
        }
        // When no view model is set, null is passed as the command.
        app.common.util.AdStatistics.bindCommand(this.mboundView1, viewModelActionHelper, false);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
