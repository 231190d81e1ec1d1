/*
 * Abstract binding holding a bindable PicturesViewModel plus the back layout, list and refresh
 * container of its layout; the subclass hands in the views by position and binds the view model's
 * back command.
 */
package com.hh.tippaster.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hh.tippaster.ui.picture.PicturesViewModel;

public abstract class ActivityPicturesBinding extends ViewDataBinding {

    /**
     * Set through setVariable in the subclass so bit 0x1 is marked and a rebind is scheduled.
     */
    @Bindable
    public PicturesViewModel viewModel;

    @NonNull
    public final RelativeLayout backLayout;

    /**
     * No binding expression in the subclass writes to recyclerView or swipeRefreshLayout.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Of the views passed in, only backLayout, recyclerView and swipeRefreshLayout are kept as
     * fields.
     */
    public ActivityPicturesBinding(Object bindingComponent, View root, int localFieldCount, ImageView backView,
                                   LinearLayout contentHeadView, RelativeLayout backLayout,
                                   RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout,
                                   TextView titleView, TextView tab) {
        super(bindingComponent, root, localFieldCount);
        this.backLayout = backLayout;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
