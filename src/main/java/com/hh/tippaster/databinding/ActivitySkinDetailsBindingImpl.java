/*
 * Connects the skin detail layout to a SkinDetailsViewModel through dirty bits. setVariable sets
 * 0x4, changes in isLike and isPraise arrive as local fields 0 and 1 and set 0x1 and 0x2, and
 * invalidateAll sets 0x8. executeBindings snapshots and clears these bits, then uses the masks
 * 0xd, 0xe and 0xc, so each kind of change rewrites only its own views. The buttons and root are
 * superclass fields, which mapBindings fills through the constructor.
 */
package com.hh.tippaster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the skin detail screen. The like, praise and back buttons get commands, and the like and
 * praise buttons take their label and selected state from isLike and isPraise.
 */
public class ActivitySkinDetailsBindingImpl extends ActivitySkinDetailsBinding {

  // view ids mapped to their index in the bindings array
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131297089, 4);
    sViewsWithIds.put(2131296488, 5);
    sViewsWithIds.put(2131297438, 6);
    sViewsWithIds.put(2131297439, 7);
    sViewsWithIds.put(2131297493, 8);
    sViewsWithIds.put(2131296478, 9);
    sViewsWithIds.put(2131296484, 10);
    sViewsWithIds.put(2131296350, 11);
    sViewsWithIds.put(2131297430, 12);
  }

  public ActivitySkinDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings builds a 13-slot array, and the id table fills slots 4 to 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }
  private ActivitySkinDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 covers the isLike and isPraise LiveData.
    super(bindingComponent, root, 2
      , (android.view.View) bindings[11]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.widget.ImageView) bindings[9]
      , (android.widget.ImageView) bindings[10]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.LinearLayout) bindings[4]
      , (android.widget.RelativeLayout) bindings[1]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[7]
      , (androidx.viewpager.widget.ViewPager) bindings[8]
      );
    // Tags are cleared on the root and on the three buttons that executeBindings writes to.
    this.rootLayout.setTag(null);
    this.backButton.setTag(null);
    this.praiseButton.setTag(null);
    this.likeButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is in all three masks (0xd, 0xe and 0xc), so the first pass sets both labels, both
        // selected states and all three commands.
        mDirtyFlags = 0x8L;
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
    // 10 is the binding variable id of the view model
    if (10 == variableId) {
      // The cast throws if the object is not a SkinDetailsViewModel. A null view model binds both
      // buttons unselected with their false-branch labels, and passes null commands.
      this.viewModel = (com.hh.tippaster.ui.skin.SkinDetailsViewModel) variable;
      synchronized(this) {
        // 0x4 lies in every mask, so a new view model rewrites every bound view.
        mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(10);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids 0 and 1 match the updateLiveDataRegistration calls for isLike and isPraise in
    // executeBindings.
    switch (localFieldId) {
      case 0 :
        return onFavoriteChanged(fieldId);
      case 1 :
        return onPraiseChanged(fieldId);
    }
    return false;
  }
  /**
   * isLike changes arrive here as local field 0. Only field id 0 sets 0x1 and asks for a rebind.
   */
  public final boolean onFavoriteChanged(int fieldId) {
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
  /**
   * isPraise changes arrive here as local field 1. Field id 0 sets 0x2.
   */
  public final boolean onPraiseChanged(int fieldId) {
    switch (fieldId) {
      // 0: all properties changed
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The snapshot and the clear happen together under the lock, so a change made during the pass
    // sets a new bit for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.hh.tippaster.ui.skin.SkinDetailsViewModel viewModel = this.viewModel;
    boolean viewModelIsLikeGetValue = false;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsLike = null;
    java.lang.String viewModelLikeButtonTextViewModelIsLikeBooleanTrueReStringIsCollectedStringCollect = null;
    boolean viewModelIsPraiseGetValue = false;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsPraise = null;
    java.lang.String viewModelPraiseButtonTextViewModelIsPraiseBooleanTrueRa = null;
    app.lib.mvvm.binding.command.ViewCommand viewModelBackCommand = null;
    app.lib.mvvm.binding.command.ViewCommand viewModelLikeCommand = null;
    app.lib.mvvm.binding.command.ViewCommand viewModelPraiseCommand = null;

    // 0xf is the union of the four input bits. A pass in which none of them is set writes nothing.
    if ((dirtyFlags & 0xfL) != 0) {


        // 0xd is isLike (0x1) | viewModel (0x4) | full (0x8). For a like change alone, dirtyFlags
        // is 0x1. 0x1 & 0xd is nonzero, while 0x1 & 0xc and 0x1 & 0xe are 0, so only the like
        // button's label and selected state change.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLike
                    viewModelIsLike = viewModel.isLike;
                }
                updateLiveDataRegistration(0, viewModelIsLike);


                // read viewModel.isLike.getValue()
                viewModelIsLikeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLike != null ? viewModelIsLike.getValue() : null);
            // 0x40 and 0x80 record which label branch was taken. They exist only in the local
            // copy, and none of the masks below include them, so they don't change which views are
            // written.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelIsLikeGetValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModel.isLike ? "已收藏" : "收藏"
                viewModelLikeButtonTextViewModelIsLikeBooleanTrueReStringIsCollectedStringCollect = ((viewModelIsLikeGetValue) ? ("已收藏") : ("收藏"));
        }
        // Commands are read only for 0xc (a new view model or a full rebind), so a like or praise
        // change never rebinds the click commands.
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.likeCommand
                    viewModelLikeCommand = viewModel.likeCommand;
                    // read viewModel.praiseCommand
                    viewModelPraiseCommand = viewModel.praiseCommand;
                    // read viewModel.backCommand
                    viewModelBackCommand = viewModel.backCommand;
                }
        }
        // 0xe is isPraise (0x2) | viewModel | full, the mirror of the isLike block.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isPraise
                    viewModelIsPraise = viewModel.isPraise;
                }
                updateLiveDataRegistration(1, viewModelIsPraise);


                // read viewModel.isPraise.getValue()
                viewModelIsPraiseGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPraise != null ? viewModelIsPraise.getValue() : null);
            // 0x20 and 0x10 mark the praise branch in the same way.
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelIsPraiseGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.isPraise ? "已点赞" : "点赞"
                viewModelPraiseButtonTextViewModelIsPraiseBooleanTrueRa = ((viewModelIsPraiseGetValue) ? ("已点赞") : ("点赞"));
        }
    }
    // Each button is passed with its command. With a null view model, all three commands passed
    // are null.
    if ((dirtyFlags & 0xcL) != 0) {
        app.common.util.AdStatistics.bindCommand(this.likeButton, viewModelLikeCommand, false);
        app.common.util.AdStatistics.bindCommand(this.praiseButton, viewModelPraiseCommand, false);
        app.common.util.AdStatistics.bindCommand(this.backButton, viewModelBackCommand, false);
    }
    // The label and the selected state come from the same value in the same block, so they can't
    // disagree.
    if ((dirtyFlags & 0xeL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.praiseButton, viewModelPraiseButtonTextViewModelIsPraiseBooleanTrueRa);
        if (this.praiseButton != null) {
            this.praiseButton.setSelected(viewModelIsPraiseGetValue);
        }
    }
    // Here the selected state is set before the text, the reverse of the praise block. Both come
    // from viewModelIsLikeGetValue.
    if ((dirtyFlags & 0xdL) != 0) {
        if (this.likeButton != null) {
            this.likeButton.setSelected(viewModelIsLikeGetValue);
        }
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeButton, viewModelLikeButtonTextViewModelIsLikeBooleanTrueReStringIsCollectedStringCollect);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.isLike
      flag 1 (0x2L): viewModel.isPraise
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
      flag 4 (0x10L): viewModel.isPraise ? "已点赞" : "点赞" (false)
      flag 5 (0x20L): viewModel.isPraise ? "已点赞" : "点赞" (true)
      flag 6 (0x40L): viewModel.isLike ? "已收藏" : "收藏" (false)
      flag 7 (0x80L): viewModel.isLike ? "已收藏" : "收藏" (true)
    flag mapping end*/
}
