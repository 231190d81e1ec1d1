/*
 * Abstract binding holding a bindable MainActivityViewModel and two tab containers; the subclass
 * supplies the views by position and drives tab selection and commands from the view model.
 */
package com.hh.tippaster.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hh.tippaster.ui.MainActivityViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {

    /**
     * Assign through setVariable in the subclass; writing this field directly marks nothing dirty
     * and schedules no rebind.
     */
    @Bindable
    public MainActivityViewModel viewModel;

    @NonNull
    public final LinearLayout leftTab;

    @NonNull
    public final LinearLayout rightTab;

    public ActivityMainBinding(Object bindingComponent, View root, int localFieldCount, View substrate,
                               FrameLayout contentLayout,
                               LinearLayout leftTab,
                               LinearLayout rightTab) {
        super(bindingComponent, root, localFieldCount);
        this.leftTab = leftTab;
        this.rightTab = rightTab;
    }
}
