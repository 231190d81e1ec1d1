/*
 * Binds a pull-to-refresh root to the single list inside it and carries a bindable
 * HomeChildViewModel. FragmentHomeChildBindingImpl passes the root view itself as refreshLayout,
 * so that field and the binding's root are the same view.
 */
package com.hh.tippaster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hh.tippaster.ui.home.HomeChildViewModel;

/**
 * Views of fragment_home_child: the root, tagged layout/fragment_home_child_0 (the refreshLayout),
 * holds recyclerView (id recycler_view).
 */
public abstract class FragmentHomeChildBinding extends ViewDataBinding {

    /**
     * Set it through setVariable with id 1 in the implementation.
     */
    @Bindable
    public HomeChildViewModel viewModel;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * recyclerView comes before refreshLayout here, the reverse of their slot indices 1 and 0 in
     * the subclass.
     */
    public FragmentHomeChildBinding(Object bindingComponent, View root, int localFieldCount,
                                    RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
