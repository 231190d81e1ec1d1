/*
 * Abstract binding whose constructor receives each mapped view, passes only the binding component,
 * root and observer slot count to ViewDataBinding, and keeps versionText as its one view field.
 */
package com.hh.tippaster.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAboutUsBinding extends ViewDataBinding {

    public ActivityAboutUsBinding(Object bindingComponent, View root, int localFieldCount, ImageView backView,
                                  ImageView moreView, LinearLayout tabView, RelativeLayout contentLayout,
                                  TextView homeLabel, TextView msgLabel, TextView mineLabel, TextView versionText) {
        super(bindingComponent, root, localFieldCount);
        this.versionText = versionText;
    }

    /**
     * Filled by the subclass from its bindings array; its text is written only in executeBindings.
     */
    @NonNull
    public final TextView versionText;

}
