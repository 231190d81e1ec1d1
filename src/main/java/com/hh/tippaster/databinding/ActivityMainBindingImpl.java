/*
 * Concrete binding that links two tabs to a MainActivityViewModel: the view model's two loader
 * commands go to AdStatistics.bindCommand with leftTab and rightTab, and its tabIndex LiveData
 * decides which icon and label pair is selected. setVariable marks bit 0x2, a tabIndex change
 * marks bit 0x1 through onFieldChange, and invalidateAll marks 0x4; executeBindings reads and
 * clears these and rebinds only what the set bits cover.
 */
package com.hh.tippaster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.hh.tippaster.ui.MainActivityViewModel;

import app.common.util.AdStatistics;
import app.lib.mvvm.binding.command.ViewCommand;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView homeIcon;

    @NonNull
    public final TextView homeLabel;

    @NonNull
    public final ImageView mineIcon;

    @NonNull
    public final TextView mineLabel;

    // bits: 0x1 viewModel.tabIndex, 0x2 viewModel, 0x4 rebind everything
    public long dirtyFlags = -1L;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 gives a single observer slot, slot 0, which holds tabIndex.
        super(bindingComponent, root, 1, (View) bindings[8],
                (FrameLayout) bindings[7],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[4]
        );
        leftTab.setTag(null);
        rightTab.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        homeIcon = (ImageView) bindings[2];
        homeIcon.setTag(null);
        homeLabel = (TextView) bindings[3];
        homeLabel.setTag(null);
        mineIcon = (ImageView) bindings[5];
        mineIcon.setTag(null);
        mineLabel = (TextView) bindings[6];
        mineLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Only slots 7 and 8 come from view ids; slots 0 to 6 are the views whose tags the
        // constructor clears.
        viewIdMap.put(2131296437, 7);
        viewIdMap.put(2131296348, 8);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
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
        // Id 3 is the viewModel variable; any other id returns false so the caller knows it was
        // not handled.
        if (3 == variableId) {
            viewModel = (MainActivityViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Called for observer slot 0; fieldId 0 marks bit 0x1 and returns true, which lets the base
     * class schedule a rebind.
     */
    public final boolean onTabIndexChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTabIndexChanged(fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MainActivityViewModel viewModel = this.viewModel;
        ViewCommand homeTabCommand = null;
        ViewCommand mineTabCommand = null;
        boolean tabIndexIs3 = false;
        boolean tabIndexIs0 = false;
        // Mask 0x7 covers all three bits, so any change re-reads tabIndex and re-registers its
        // observer.
        if ((dirtyFlags & 0x7L) != 0) {
            // Commands are read only when the view model changed or on a full rebind; after a
            // tabIndex change alone they stay null, but 0x6 is then unset so they are not rebound
            // either.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                homeTabCommand = viewModel.homeLoader;
                mineTabCommand = viewModel.mineLoader;
            }
            LiveData<Integer> tabIndexLiveData = null;
            if (viewModel != null) {
                tabIndexLiveData = viewModel.tabIndex;
            }
            // Moves slot 0 onto the current LiveData, dropping any observer on a previous one;
            // null just removes it.
            updateLiveDataRegistration(0, tabIndexLiveData);

            // safeUnbox turns null into 0, so a missing view model or unset tabIndex selects the
            // home pair.
            int tabIndex = ViewDataBinding.safeUnbox(tabIndexLiveData != null ? tabIndexLiveData.getValue() : null);

            // For tabIndex 3 the mine pair is selected and the home pair cleared; a value such as
            // 1 clears both.
            tabIndexIs3 = (tabIndex == 3);
            tabIndexIs0 = (tabIndex == 0);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null view model passes null commands here.
            AdStatistics.bindCommand(this.leftTab, homeTabCommand, false);
            AdStatistics.bindCommand(this.rightTab, mineTabCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.homeIcon.setSelected(tabIndexIs0);
            this.homeLabel.setSelected(tabIndexIs0);
            this.mineIcon.setSelected(tabIndexIs3);
            this.mineLabel.setSelected(tabIndexIs3);
        }
    }
}
