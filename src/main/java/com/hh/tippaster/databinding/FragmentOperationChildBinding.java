/*
 * Holds the mine operation child screen's header, list and pull-to-refresh root as fields, plus a
 * bindable MineOperationChildViewModel slot. FragmentOperationChildBindingImpl passes the root
 * view as refreshLayout and slots 1 and 2 as header and list, and writes viewModel when
 * setVariable receives id 5.
 */
package com.hh.tippaster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hh.tippaster.ui.mine.MineOperationChildViewModel;

/**
 * Views of fragment_operation_child: the root, tagged layout/fragment_operation_child_0 (the
 * refreshLayout), holds headerLayout (id header_layout), recyclerView (id recycler_view).
 */
public abstract class FragmentOperationChildBinding extends ViewDataBinding {

    /**
     * Set it through setVariable with id 5 in the implementation.
     */
    @Bindable
    public MineOperationChildViewModel viewModel;

    /**
     * This field is typed as a plain View, so callers needing a specific layout class must cast it
     * themselves.
     */
    @NonNull
    public final View headerLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * The argument order headerLayout, recyclerView, refreshLayout matches the subclass's slots 1,
     * 2 and 0.
     */
    public FragmentOperationChildBinding(Object bindingComponent, View root, int localFieldCount,
                                         View headerLayout, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
