/*
 * Concrete binding for the wallpaper screen. The constructor maps the inflated tree into a
 * seven-slot array, hands the typed views to ActivityWallpaperBinding, clears their tags and
 * schedules a first bind. setVariable stores the view model and sets dirty flag 0x1, and
 * invalidateAll sets 0x2. executeBindings takes and clears the flags under a lock and, when either
 * flag is set, rebinds the three click commands from the current view model.
 */
package com.hh.tippaster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hh.tippaster.R;

/**
 * Binds the wallpaper screen's header: back runs backCommand, the two page texts run imageHelper
 * (page 0) and videoHelper (page 1).
 */
public class ActivityWallpaperBindingImpl extends ActivityWallpaperBinding {

  // view ids mapped to their index in the bindings array
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These views have no binding expressions; they are only handed to the base class as fields.
    sViewsWithIds.put(R.id.bar_bg, 4);
    sViewsWithIds.put(R.id.container, 5);
    sViewsWithIds.put(R.id.view_pager, 6);
  }
  @NonNull
  public final android.widget.RelativeLayout mboundView0;
  @NonNull
  public final android.widget.ImageView mboundView1;

  public ActivityWallpaperBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: indices 0–3 are tagged views, and indices 4–6 come from the id map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private ActivityWallpaperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount is 0 because nothing observable is watched, which matches onFieldChange
    // always returning false. bindings[1] goes both to the base class and to mboundView1.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (android.widget.LinearLayout) bindings[4]
      , (android.widget.RelativeLayout) bindings[5]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[2]
      , (com.hh.tippaster.widget.RollViewPager) bindings[6]
      );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Mapped views have their layout tags cleared. setRootTag then attaches this binding to the
    // root view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.pageCount.setTag(null);
    this.pageTitle.setTag(null);
    setRootTag(root);
    // Marks everything dirty and requests the first bind, so the commands are attached even before
    // a view model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x2 rather than OR-ing it in, replacing any pending flags. 0x2 alone is enough
        // because executeBindings tests both bits together.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Read under the same lock that setVariable and executeBindings use.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 16 is the binding variable id of the view model
    if (16 == variableId) {
      // Any other type throws ClassCastException. null is accepted and gives no-op listeners on
      // the next bind.
      this.mViewModel = (com.hh.tippaster.ui.wallpaper.WallpaperViewModel) variable;
      synchronized(this) {
        // Flag 0x1 makes the next executeBindings read the view model again.
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(16);
      super.requestRebind();
    }
    else {
      // For an unknown id nothing is stored and false is returned.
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
      dirtyFlags = mDirtyFlags;
      // The flags are copied and zeroed under the lock. A setVariable that comes during this bind
      // sets its flag again and gets its own rebind.
      mDirtyFlags = 0;
    }
    app.lib.mvvm.binding.command.ViewCommand viewModelBackCommand = null;
    app.lib.mvvm.binding.command.ViewCommand viewModelImageHelper = null;
    app.lib.mvvm.binding.command.ViewCommand viewModelVideoHelper = null;
    com.hh.tippaster.ui.wallpaper.WallpaperViewModel viewModel = mViewModel;

    // 0x3 covers both the view model bit and the invalidateAll bit; with neither set, the
    // listeners are left as they are.
    if ((dirtyFlags & 0x3L) != 0) {
        if (viewModel != null) {
            // read viewModel.backCommand
            viewModelBackCommand = viewModel.backCommand;
            // read viewModel.imageHelper
            viewModelImageHelper = viewModel.imageHelper;
            // read viewModel.videoHelper
            viewModelVideoHelper = viewModel.videoHelper;
        }
        // Runs even when viewModel is null, so the three views then get listeners that do nothing.
        app.common.util.AdStatistics.bindCommand(this.mboundView1, viewModelBackCommand, false);
        app.common.util.AdStatistics.bindCommand(this.pageTitle, viewModelImageHelper, false);
        app.common.util.AdStatistics.bindCommand(this.pageCount, viewModelVideoHelper, false);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
