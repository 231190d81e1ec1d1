/*
 * Data-binding class for the wallpaper child grid, whose root is a SwipeRefreshLayout around a
 * RecyclerView. Binding only keeps dirty flags and the view model reference, and no view is ever
 * updated from the view model. The inherited binding machinery calls invalidateAll,
 * executeBindings and hasPendingBindings, which share mDirtyFlags under the object lock.
 */
package com.hh.tippaster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hh.tippaster.R;

/**
 * Nothing in the grid layout is bound to the view model; it only takes the view model variable.
 */
public class FragmentWallpaperChildBindingImpl extends FragmentWallpaperChildBinding {

  // view ids mapped to their index in the bindings array
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The RecyclerView goes to slot 1 of the bindings array, and the constructor below casts it
    // from there.
    sViewsWithIds.put(R.id.recycler_view, 1);
  }

  public FragmentWallpaperChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 slots: index 0 is the tagged root, and index 1 comes from the id map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  private FragmentWallpaperChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed local fields, which is why onFieldChange can always answer false. The tagged
    // root, a SwipeRefreshLayout, fills slot 0.
    super(bindingComponent, root, 0
      , (androidx.recyclerview.widget.RecyclerView) bindings[1]
      , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
      );
    // The root's binding tag has been read by mapBindings, so it is cleared here.
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 marks a full rebind, so hasPendingBindings reports true until executeBindings
        // runs.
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
    // 1 is the binding variable id of the view model
    if (1 == variableId) {
      // No dirty bit is set and no rebind is requested, since no expression reads the view model.
      this.mViewModel = (com.hh.tippaster.ui.wallpaper.WallpaperChildViewModel) variable;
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
    synchronized(this) {
      // Clearing the flags is the whole rebind, because no view depends on them.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
