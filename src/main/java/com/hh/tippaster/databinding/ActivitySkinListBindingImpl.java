/*
 * Binds the skin list layout to a SkinListViewModel. Its one command is passed to
 * AdStatistics.bindCommand together with the container. Nothing in the view model is observed, so
 * only setVariable (bit 0x1) and invalidateAll (bit 0x2) mark the binding dirty, and
 * executeBindings runs the same single step for either.
 */
package com.hh.tippaster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySkinListBindingImpl extends ActivitySkinListBinding {

  // view ids mapped to their index in the bindings array
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131297089, 2);
    sViewsWithIds.put(2131296488, 3);
    sViewsWithIds.put(2131297438, 4);
    sViewsWithIds.put(2131297439, 5);
    sViewsWithIds.put(2131297304, 6);
    sViewsWithIds.put(2131297473, 7);
  }
  @NonNull
  public final android.widget.RelativeLayout mboundView0;

  public ActivitySkinListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills 8 slots, and the id table fills slots 2 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private ActivitySkinListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // With a local field count of 0, reassigning the view model's command field is not picked up
    // until setVariable or invalidateAll runs again.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[3]
      , (android.widget.LinearLayout) bindings[2]
      , (android.widget.RelativeLayout) bindings[1]
      , (com.google.android.material.tabs.TabLayout) bindings[6]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[5]
      , (androidx.viewpager.widget.ViewPager) bindings[7]
      );
    // Tags are cleared on the root and the container. The container is the one view that
    // executeBindings writes to.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 lies within the 0x3 mask, so the first pass binds the command.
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
    // 12 is the binding variable id of the view model
    if (12 == variableId) {
      // A null view model is allowed, and it leads to a null command being passed with the
      // container.
      this.mViewModel = (com.hh.tippaster.ui.skin.SkinListViewModel) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(12);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are registered, so every call reports no change and no rebind is scheduled.
    return false;
  }


  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    app.lib.mvvm.binding.command.ViewCommand viewModelCommand = null;
    com.hh.tippaster.ui.skin.SkinListViewModel viewModel = mViewModel;

    // 0x3 covers both bits, so every pass that reaches here reads the command again.
    if ((dirtyFlags & 0x3L) != 0) {



        if (viewModel != null) {
            // read viewModel.command
            viewModelCommand = viewModel.command;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        app.common.util.AdStatistics.bindCommand(this.container, viewModelCommand, false);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
