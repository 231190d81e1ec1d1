/*
 * Concrete binding that maps the inflated view tree into a ten-slot array and passes nine views to
 * its parent by position, keeping only the root layout itself. It has no variables and registers
 * no observers, so its dirty flags come only from the initial -1 and from invalidateAll, and
 * executeBindings just clears them without touching any view.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class ActivityLivingGroupBindingImpl extends ActivityLivingGroupBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    public final RelativeLayout rootLayout;

    // bit 0x1: rebind everything
    public long dirtyFlags = -1L;

    public ActivityLivingGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: slot 0 is the root layout, slots 1 to 9 are filled through viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    private ActivityLivingGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means no LiveData or observable is registered; each cast must match
        // the view type found at its mapped id.
        super(bindingComponent, root, 0, (ImageView) bindings[6],
                (ImageView) bindings[3], (LinearLayout) bindings[1], (LinearLayout) bindings[7],
                (RelativeLayout) bindings[2],
                (TabLayout) bindings[8],
                (TextView) bindings[4], (TextView) bindings[5], (ViewPager) bindings[9]
        );
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        // Links this binding to root so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    static {
        viewIdMap.put(2131297089, 1);
        viewIdMap.put(2131297211, 2);
        viewIdMap.put(2131296488, 3);
        viewIdMap.put(2131297438, 4);
        viewIdMap.put(2131297439, 5);
        viewIdMap.put(2131296486, 6);
        viewIdMap.put(2131297093, 7);
        viewIdMap.put(2131297304, 8);
        viewIdMap.put(2131297473, 9);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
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
        // Returns true for any id while storing nothing.
        boolean handled = true;
        return handled;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false until
        // invalidateAll runs again.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
