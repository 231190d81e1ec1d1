/*
 * Concrete binding that ties a PictureDetailsViewModel to a back layout and praise, favorite,
 * download and title views. Three commands from the view model go to AdStatistics.bindCommand,
 * while four LiveData values, isLiked, downloadable, title and isPraised, are each observed in
 * their own slot and set a label, a selected or enabled state, or the title text. Each value has
 * its own dirty bit, and the view model bit 0x10 and full-rebind bit 0x20 are included in every
 * mask, so a single LiveData change redraws only the views that read it.
 */
package com.hh.tippaster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.hh.tippaster.ui.picture.PictureDetailsViewModel;

import app.common.util.AdStatistics;
import app.lib.mvvm.binding.command.ViewCommand;

public class ActivityPictureDetailsBindingImpl extends ActivityPictureDetailsBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    public final ConstraintLayout rootLayout;

    // bits: 0x1 inFav, 0x2 downloadable, 0x4 title, 0x8 inPraise, 0x10 viewModel, 0x20 rebind everything
    public long dirtyFlags = -1L;

    public ActivityPictureDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 18 slots; slots 6 to 17 come from viewIdMap, and slots 0 to 5 are not
        // listed there.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, viewIdMap));
    }

    private ActivityPictureDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 4 reserves observer slots 0..3 for inFav, downloadable, title and inPraise.
        // These slots match onFieldChange and the registration calls in executeBindings.
        super(bindingComponent, root, 4, (View) bindings[14],
                (ImageView) bindings[12],
                (ImageView) bindings[13],
                (ImageView) bindings[7],
                (LinearLayout) bindings[6],
                (RelativeLayout) bindings[16],
                (RelativeLayout) bindings[15],
                (RelativeLayout) bindings[1],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[3],
                (TextView) bindings[9],
                (TextView) bindings[17],
                (TextView) bindings[10],
                (TextView) bindings[2],
                (TextView) bindings[8],
                (ViewPager) bindings[11]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        backLayout.setTag(null);
        praiseView.setTag(null);
        favoriteView.setTag(null);
        downloadView.setTag(null);
        titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Ids map to slots 6 to 17; the casts in the constructor must agree with these positions
        // and view types.
        viewIdMap.put(2131297089, 6);
        viewIdMap.put(2131296488, 7);
        viewIdMap.put(2131297439, 8);
        viewIdMap.put(2131297417, 9);
        viewIdMap.put(2131297437, 10);
        viewIdMap.put(2131297493, 11);
        viewIdMap.put(2131296478, 12);
        viewIdMap.put(2131296484, 13);
        viewIdMap.put(2131296350, 14);
        viewIdMap.put(2131297197, 15);
        viewIdMap.put(2131297196, 16);
        viewIdMap.put(2131297433, 17);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone triggers every block in executeBindings, since each mask there includes
            // it.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // Id 7 is the viewModel variable; marking 0x10 rebinds the commands and every
        // LiveData-backed view.
        if (7 == variableId) {
            viewModel = (PictureDetailsViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(7);
            super.requestRebind();
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Slot 0 handler; only fieldId 0, which a LiveData value change reports, marks the favorite
     * bit.
     */
    public final boolean onFavoriteChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 handler for downloadable, marking 0x2 on fieldId 0.
     */
    public final boolean onDownloadChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 handler for title, marking 0x4 on fieldId 0.
     */
    public final boolean onTitleChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 handler for isPraised, marking 0x8 on fieldId 0.
     */
    public final boolean onPraiseChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id picks the dirty bit: 0 is inFav (0x1), 1 is downloadable (0x2), 2 is
        // title (0x4) and 3 is inPraise (0x8).
        switch (localFieldId) {
            case 0:
                return onFavoriteChanged(fieldId);
            case 1:
                return onDownloadChanged(fieldId);
            case 2:
                return onTitleChanged(fieldId);
            case 3:
                return onPraiseChanged(fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock; a LiveData change arriving mid-pass sets
        // its bit again and gets its own later pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PictureDetailsViewModel viewModel = this.viewModel;
        // Locals start at null or false, and those defaults are what the views receive when the
        // view model is null.
        ViewCommand backAction = null;
        ViewCommand inPraiseAction = null;
        ViewCommand inFavAction = null;
        boolean inFav = false;
        String inFavText = null;
        boolean downloadable = false;
        String downloadableText = null;
        String title = null;
        boolean inPraise = false;
        String inPraiseText = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            // The three commands are read only when the view model changed or on a full rebind; a
            // LiveData change alone leaves 0x30 unset, so they are not rebound below.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                backAction = viewModel.backCommand;
                inPraiseAction = viewModel.praiseCommand;
                inFavAction = viewModel.likeCommand;
            }
            // Mask 0x31 is the favorite bit plus the view model and full-rebind bits; the 0x32,
            // 0x34 and 0x38 blocks follow the same pattern.
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<Boolean> inFavLiveData = null;
                if (viewModel != null) {
                    inFavLiveData = viewModel.isLiked;
                }
                // Moves observer slot 0 to the current isLiked LiveData, or drops it when the view
                // model is null.
                updateLiveDataRegistration(0, inFavLiveData);

                // A null LiveData or a null value unboxes to false, so the favorite view shows its
                // second label and is not selected.
                inFav = ViewDataBinding.safeUnbox(inFavLiveData != null ? inFavLiveData.getValue() : null);
                dirtyFlags |= inFav ? 0x800L : 0x400L;
                inFavText = inFav ? "已收藏" : "收藏";
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<Boolean> downloadableLiveData = null;
                if (viewModel != null) {
                    downloadableLiveData = viewModel.downloadable;
                }
                updateLiveDataRegistration(1, downloadableLiveData);

                downloadable = ViewDataBinding.safeUnbox(downloadableLiveData != null ? downloadableLiveData.getValue() : null);
                dirtyFlags |= downloadable ? 0x200L : 0x100L;
                // true picks the first label; false, including a null value, picks the second.
                downloadableText = downloadable ? "下载" : "已下载";
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<String> titleLiveData = null;
                if (viewModel != null) {
                    titleLiveData = viewModel.title;
                }
                updateLiveDataRegistration(2, titleLiveData);

                // title stays null when there is no LiveData, and setText with null leaves the
                // view empty.
                if (titleLiveData != null) {
                    title = titleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<Boolean> inPraiseLiveData = null;
                if (viewModel != null) {
                    inPraiseLiveData = viewModel.isPraised;
                }
                updateLiveDataRegistration(3, inPraiseLiveData);

                inPraise = ViewDataBinding.safeUnbox(inPraiseLiveData != null ? inPraiseLiveData.getValue() : null);
                dirtyFlags |= inPraise ? 0x80L : 0x40L;
                inPraiseText = inPraise ? "已点赞" : "点赞";
            }
        }
        // Example: a change to isPraised alone leaves only 0x8 set, so this block and the
        // favorite, download and title blocks are skipped and only the praise text and selection
        // update.
        if ((dirtyFlags & 0x30L) != 0) {
            AdStatistics.bindCommand(this.backLayout, backAction, false);
            AdStatistics.bindCommand(this.praiseView, inPraiseAction, false);
            AdStatistics.bindCommand(this.favoriteView, inFavAction, false);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.praiseView, inPraiseText);
            this.praiseView.setSelected(inPraise);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.favoriteView, inFavText);
            this.favoriteView.setSelected(inFav);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.downloadView, downloadableText);
            // The enabled state follows downloadable directly. A null value disables the view.
            this.downloadView.setEnabled(downloadable);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
}
