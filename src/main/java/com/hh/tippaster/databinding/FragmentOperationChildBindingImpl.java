/*
 * Connects the operation child layout to MineOperationChildViewModel. Construction maps a
 * three-slot array, with the root as refreshLayout and the id map supplying header and list, then
 * sets the full-rebind bit. setVariable stores the model under id 5 and marks 0x1, and both paths
 * request a rebind. executeBindings only clears the flags under the lock and binds no value to the
 * views.
 */
package com.hh.tippaster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hh.tippaster.R;
import com.hh.tippaster.ui.mine.MineOperationChildViewModel;

public class FragmentOperationChildBindingImpl extends FragmentOperationChildBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    // bits: 0x1 viewModel, 0x2 rebind everything
    public long dirtyFlags = -1L;

    public FragmentOperationChildBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root (found by its tag, which the constructor clears); slots 1..2 come from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private FragmentOperationChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0: the layout observes no LiveData.
        super(bindingComponent, root, 0, (View) bindings[1], (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[0]);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding after slot 0's own tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    static {
        viewIdMap.put(R.id.header_layout, 1);
        viewIdMap.put(R.id.recycler_view, 2);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, leaves the flags at exactly 0x2.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True right after construction, because invalidateAll leaves 0x2 until the first
            // pass.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 5 is the viewModel. Any other id is left unhandled and returns false.
        if (5 == variableId) {
            viewModel = (MineOperationChildViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            // Notifies under id 5, the same id that selected this branch.
            notifyPropertyChanged(5);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // After this, hasPendingBindings reports false until the next change.
            dirtyFlags = 0;
        }
    }
}
