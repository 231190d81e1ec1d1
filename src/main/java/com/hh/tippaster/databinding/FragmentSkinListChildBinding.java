/*
 * Binds a pull-to-refresh root to the list inside it and carries a bindable
 * SkinListChildViewModel. FragmentSkinListChildBindingImpl passes the root view itself as
 * refreshLayout and slot 1 as the list, and it writes viewModel when setVariable receives id 11.
 */
package com.hh.tippaster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hh.tippaster.ui.skin.SkinListChildViewModel;

/**
 * Views of fragment_skin_list_child: the root, tagged layout/fragment_skin_list_child_0 (the
 * refreshLayout), holds recyclerView (id recycler_view).
 */
public abstract class FragmentSkinListChildBinding extends ViewDataBinding {

    /**
     * Set it through setVariable with id 11 in the implementation.
     */
    @Bindable
    public SkinListChildViewModel viewModel;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * recyclerView is slot 1 and refreshLayout slot 0 in the subclass, which is the opposite of
     * this argument order.
     */
    public FragmentSkinListChildBinding(Object bindingComponent, View root, int localFieldCount,
                                        RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
