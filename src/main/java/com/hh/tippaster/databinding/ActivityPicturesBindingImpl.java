/*
 * Concrete binding that maps its layout into an eight-slot array and passes the view model's
 * backCommand to AdStatistics.bindCommand with backLayout. setVariable with id 6 stores the view
 * model and marks bit 0x1; invalidateAll marks bit 0x2; executeBindings copies and clears the
 * flags under the lock and rebinds the command when either bit is set. No LiveData is observed, so
 * onFieldChange never marks anything.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hh.tippaster.ui.picture.PicturesViewModel;

import app.common.util.AdStatistics;
import app.lib.mvvm.binding.command.ViewCommand;

public class ActivityPicturesBindingImpl extends ActivityPicturesBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    public final RelativeLayout rootLayout;

    // bits: 0x1 viewModel, 0x2 rebind everything
    public long dirtyFlags = -1L;

    public ActivityPicturesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: 0 is the root layout, 1 the back layout, and 2 to 7 come from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    private ActivityPicturesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 leaves no observer slots, matching onFieldChange returning false.
        super(bindingComponent, root, 0, (ImageView) bindings[3],
                (LinearLayout) bindings[2],
                (RelativeLayout) bindings[1],
                (RecyclerView) bindings[7],
                (SwipeRefreshLayout) bindings[6],
                (TextView) bindings[4],
                (TextView) bindings[5]);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        backLayout.setTag(null);
        // Attaches this binding to root, then invalidateAll queues the first pass.
        setRootTag(root);
        invalidateAll();
    }

    static {
        viewIdMap.put(2131297089, 2);
        viewIdMap.put(2131296488, 3);
        viewIdMap.put(2131297438, 4);
        viewIdMap.put(2131297439, 5);
        viewIdMap.put(2131297292, 6);
        viewIdMap.put(2131297233, 7);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind, which the 0x3 mask in executeBindings picks up.
            dirtyFlags = 2;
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
        // Any other id returns false and leaves the view model unchanged.
        if (6 == variableId) {
            viewModel = (PicturesViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ViewCommand viewModelBackCommand = null;
        PicturesViewModel viewModel = this.viewModel;
        // Mask 0x3 covers both bits, so a new view model or a full rebind re-reads and rebinds the
        // command.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // backCommand is read only during a binding pass. A later change to this field on the
                // view model is picked up only after setVariable or invalidateAll.
                viewModelBackCommand = viewModel.backCommand;
            }

            // Runs even when the view model is null, passing a null command.
            AdStatistics.bindCommand(this.backLayout, viewModelBackCommand, false);
        }
    }
}
