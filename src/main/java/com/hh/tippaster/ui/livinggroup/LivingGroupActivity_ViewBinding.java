/*
 * Binds LivingGroupActivity's tab layout, pager and switch views, and wires the back view's clicks
 * to clickView; unbind reverses both. The back view is kept in viewBack only so unbind can remove
 * its listener. unbind nulls target first, so a second call throws IllegalStateException.
 */
package com.hh.tippaster.ui.livinggroup;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.hh.tippaster.R;

public class LivingGroupActivity_ViewBinding implements Unbinder {
    public LivingGroupActivity target;

    public View viewBack;

    @UiThread
    public LivingGroupActivity_ViewBinding(final LivingGroupActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing from the layout or the view has another type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.img_switch = Utils.findRequiredViewAsType(source, R.id.img_switch, "field 'img_switch'",
                ImageView.class);
        // The back view gets only a click handler; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.back, "method 'clickView'");
        viewBack = view;
        // DebouncingOnClickListener filters rapid repeat clicks before passing the view on to
        // clickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LivingGroupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.img_switch = null;

        // Removing the listener drops the view's reference, through the final target, to the
        // activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
