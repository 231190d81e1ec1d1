/*
 * Abstract binding whose constructor accepts each view of its layout but keeps none as a field,
 * passing only the binding component, root and observer slot count to ViewDataBinding.
 */
package com.hh.tippaster.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityLivingGroupBinding extends ViewDataBinding {

    /**
     * Parameter order is fixed by the subclass call, which passes views by position from its
     * bindings array.
     */
    public ActivityLivingGroupBinding(Object bindingComponent, View root, int localFieldCount, ImageView backView,
                                      ImageView moreView, LinearLayout tabView, LinearLayout searchLayout,
                                      RelativeLayout contentLayout, TabLayout tabLayout, TextView homeLabel,
                                      TextView msgLabel, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
    }
}
