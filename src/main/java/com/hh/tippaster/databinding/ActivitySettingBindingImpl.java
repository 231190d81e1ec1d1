/*
 * Binds the settings screen to a SettingViewModel. setVariable or a pushStatus change sets a bit
 * in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits, reads
 * the pushStatus LiveData and four commands, sets the selected state of the image in binding slot
 * 5, and hands each command to AdStatistics.bindCommand with one row. pushStatus is registered as
 * local field 0, so its changes come back through onFieldChange. The methods here read and write
 * mDirtyFlags only under the object's lock.
 */
package com.hh.tippaster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

  // view ids mapped to their index in the bindings array
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131297089, 6);
    sViewsWithIds.put(2131296488, 7);
    sViewsWithIds.put(2131297438, 8);
    sViewsWithIds.put(2131297439, 9);
    sViewsWithIds.put(2131297206, 10);
  }
  @NonNull
  public final android.widget.RelativeLayout mboundView0;
  @NonNull
  public final android.widget.ImageView mboundView5;

  public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an 11-slot array from the inflated root, and the private constructor then
    // casts each slot to its view type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }
  private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count, which matches the single LiveData registered as field 0.
    // Slot order differs from parameter order: rowFirst is slot 4, rowSecond slot 10, rowThird
    // slot 2, rowFourth slot 1 and rowFifth slot 3.
    super(bindingComponent, root, 1
      , (android.widget.ImageView) bindings[7]
      , (android.widget.LinearLayout) bindings[6]
      , (android.widget.RelativeLayout) bindings[4]
      , (android.widget.RelativeLayout) bindings[10]
      , (android.widget.RelativeLayout) bindings[2]
      , (android.widget.RelativeLayout) bindings[1]
      , (android.widget.RelativeLayout) bindings[3]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[9]
      );
    // Tags are cleared only on the views in slots 0 to 5. rowSecond (slot 10) is neither cleared
    // here nor written in executeBindings.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView5 = (android.widget.ImageView) bindings[5];
    this.mboundView5.setTag(null);
    this.rowFirst.setTag(null);
    this.rowThird.setTag(null);
    this.rowFourth.setTag(null);
    this.rowFifth.setTag(null);
    // setRootTag lets this binding be found from its root view. invalidateAll then sets the
    // full-rebind bit 0x4, so the first executeBindings writes every bound view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment is enough, because 0x4 is inside both masks used later (0x7 and 0x6),
        // so it selects every block. It also replaces the all-ones value set by the field
        // initializer.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, whether it comes from a variable, a pushStatus change or
        // a full invalidate.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id other than 8 is ignored and reported with false.
    boolean variableSet = true;
    // 8 is the binding variable id of the view model
    if (8 == variableId) {
      // The cast throws ClassCastException if the object is not a SettingViewModel. Null is
      // accepted: the image then binds unselected and every row gets a null command.
      this.mViewModel = (com.hh.tippaster.ui.mine.SettingViewModel) variable;
      synchronized(this) {
        // Bit 0x2 marks the view model itself as replaced. Both masks include it, so the selected
        // state and all four commands are rebound.
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(8);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the pushStatus LiveData registered in executeBindings. No other local field
    // is registered, so other ids return false.
    switch (localFieldId) {
      case 0 :
        return onPushStatusChanged(fieldId);
    }
    return false;
  }
  /**
   * Only field id 0 sets bit 0x1 and returns true. The base class treats true as a reason to
   * schedule a rebind.
   */
  public final boolean onPushStatusChanged(int fieldId) {
    switch (fieldId) {
      // 0: all properties changed
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The bits are read and cleared in one locked step. A change that arrives while the views are
    // being written then sets a fresh bit and causes another pass, instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.hh.tippaster.ui.mine.SettingViewModel viewModel = mViewModel;
    app.lib.mvvm.binding.command.ViewCommand viewModelClearCacheCommand = null;
    boolean viewModelPushStatusGetValue = false;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPushStatus = null;
    app.lib.mvvm.binding.command.ViewCommand viewModelTogglePushCommand = null;
    app.lib.mvvm.binding.command.ViewCommand viewModelPrivacyCommand = null;
    app.lib.mvvm.binding.command.ViewCommand viewModelAgreementCommand = null;

    // 0x7 covers all three bits, so every pass re-reads the view model's fields. With a null
    // viewModel, every local stays null or false.
    if ((dirtyFlags & 0x7L) != 0) {


        if (viewModel != null) {
            // read viewModel.pushStatus
            viewModelPushStatus = viewModel.pushStatus;
            // read viewModel.clearCacheCommand
            viewModelClearCacheCommand = viewModel.clearCacheCommand;
            // read viewModel.agreementCommand
            viewModelAgreementCommand = viewModel.agreementCommand;
            // read viewModel.togglePushCommand
            viewModelTogglePushCommand = viewModel.togglePushCommand;
            // read viewModel.privacyCommand
            viewModelPrivacyCommand = viewModel.privacyCommand;
        }
        // Passing the current LiveData, or null, as local field 0 moves the observer to it. A
        // LiveData is observed only after a lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, viewModelPushStatus);


        if ((dirtyFlags & 0x7L) != 0) {
            // read viewModel.pushStatus.getValue()
            viewModelPushStatusGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPushStatus != null ? viewModelPushStatus.getValue() : null);
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        if (this.mboundView5 != null) {
            this.mboundView5.setSelected(viewModelPushStatusGetValue);
        }
    }
    // When only pushStatus changed, dirtyFlags is 0x1, and 0x1 & 0x6 is 0. The toggle therefore
    // updates the image without passing the commands to bindCommand again.
    if ((dirtyFlags & 0x6L) != 0) {
        app.common.util.AdStatistics.bindCommand(this.rowFirst, viewModelTogglePushCommand, false);
        app.common.util.AdStatistics.bindCommand(this.rowThird, viewModelPrivacyCommand, false);
        app.common.util.AdStatistics.bindCommand(this.rowFourth, viewModelClearCacheCommand, false);
        app.common.util.AdStatistics.bindCommand(this.rowFifth, viewModelAgreementCommand, false);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.pushStatus
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
