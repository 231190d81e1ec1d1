/*
 * Wires the profile layout to MineFragmentViewModel. Construction maps six slots, keeps the
 * settings entry in settingView and sets the full-rebind bit. setVariable records the model under
 * id 4 and ORs in 0x1. executeBindings clears the flags, then binds openSettingCommand to the
 * settings entry without checking which bits were set, and it passes null when no model is
 * present.
 */
package com.hh.tippaster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hh.tippaster.R;
import com.hh.tippaster.ui.mine.MineFragmentViewModel;

import app.common.util.AdStatistics;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.cover_image, 2);
        viewIdMap.put(R.id.title_text, 3);
        viewIdMap.put(R.id.tab_layout, 4);
        viewIdMap.put(R.id.view_pager, 5);
    }

    // bits: 0x1 viewModel, 0x2 rebind everything
    public long dirtyFlags = -1L;

    /**
     * Slot 1 has no entry in viewIdMap, so only its layout tag lets mapBindings find it.
     */
    @NonNull
    public final View settingView;

    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root and slot 1 the settings entry (found by their tags); slots 2..5 come from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (LinearLayout) bindings[0],
                (TabLayout) bindings[4], (TextView) bindings[3], (ViewPager) bindings[5]);
        // Slot 0 was already stored as rootLayout by the superclass, so its tag is cleared through
        // that field.
        rootLayout.setTag(null);
        settingView = (View) bindings[1];
        settingView.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit last, once settingView is assigned, because executeBindings
        // dereferences it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 4 leaves the model and flags untouched and returns false.
        if (4 == variableId) {
            viewModel = (MineFragmentViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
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
        // The flags are reset before binding, so a setVariable arriving during the bind stays
        // pending for the next pass.
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The settings entry runs the view model's openSettingCommand (it opens SettingActivity).
        AdStatistics.bindCommand(settingView, viewModel != null ? viewModel.openSettingCommand : null, false);
    }
}
