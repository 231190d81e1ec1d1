/*
 * Concrete binding that maps the inflated view tree into a nine-slot array, passes those views to
 * its parent by position and writes a fixed version string into versionText. The constructor
 * clears binding tags, attaches itself to the root and calls invalidateAll, which sets bit 0x1 and
 * requests a rebind; executeBindings then copies and clears the flags under the lock and writes
 * the text when that bit was set. With no variable and no observed field, only invalidateAll marks
 * it dirty.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ActivityAboutUsBindingImpl extends ActivityAboutUsBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    public final RelativeLayout rootLayout;

    // bit 0x1: rebind everything
    public long dirtyFlags = -1L;

    public ActivityAboutUsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 9 slots from root, placing ids found in viewIdMap at their mapped
        // index; the casts below read slots 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private ActivityAboutUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[7], (ImageView) bindings[4],
                (LinearLayout) bindings[2], (RelativeLayout) bindings[3], (TextView) bindings[8],
                (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[1]);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        versionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Each entry maps a view id to its slot in the bindings array; slots 0 and 1 have no entry
        // here.
        viewIdMap.put(2131297089, 2);
        viewIdMap.put(2131297211, 3);
        viewIdMap.put(2131296488, 4);
        viewIdMap.put(2131297438, 5);
        viewIdMap.put(2131297439, 6);
        viewIdMap.put(2131296480, 7);
        viewIdMap.put(2131297417, 8);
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
            // The field starts at -1, so a new binding reports pending work until its first
            // executeBindings sets it to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is reported as handled, yet nothing is stored or marked dirty.
        boolean handled = true;
        return handled;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing under the lock means a bit set during this pass is kept for the
        // next pass instead of being erased.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(this.versionText, "1.0.6");
        }
    }
}
