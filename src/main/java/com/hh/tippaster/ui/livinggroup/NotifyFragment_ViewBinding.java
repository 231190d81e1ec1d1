/*
 * Binds NotifyFragment's two toggle TextViews and sends clicks from four views to clickView: the
 * two toggles, firstButton and secondButton. Each clickable view is kept in its own field so
 * unbind can remove its listener. unbind nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.hh.tippaster.ui.livinggroup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.tippaster.R;

public class NotifyFragment_ViewBinding implements Unbinder {
    public NotifyFragment target;

    public View viewFirstButton;

    public View viewChargeSwitch;

    public View viewListenerSwitch;

    public View viewSecondButton;

    @UiThread
    public NotifyFragment_ViewBinding(final NotifyFragment target, View source) {
        this.target = target;

        View view;
        // The view is looked up once and used both as the fragment's field and as a click source.
        view = Utils.findRequiredView(source, R.id.tv_listenerSwitch, "field 'tv_listenerSwitch' and method 'clickView'");
        // castView throws if the view found under the id is not a TextView.
        target.tv_listenerSwitch = Utils.castView(view, R.id.tv_listenerSwitch, "field 'tv_listenerSwitch'", TextView.class);
        viewListenerSwitch = view;
        // All four listeners call the same clickView, which chooses its action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_chargeSwitch, "field 'tv_chargeSwitch' and method 'clickView'");
        target.tv_chargeSwitch = Utils.castView(view, R.id.tv_chargeSwitch, "field 'tv_chargeSwitch'", TextView.class);
        viewChargeSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        // firstButton and secondButton are bound for clicks only; the fragment has no fields for
        // them.
        view = Utils.findRequiredView(source, R.id.firstButton, "method 'clickView'");
        viewFirstButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.secondButton, "method 'clickView'");
        viewSecondButton = view;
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
        NotifyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a repeated unbind fail at the check above
        // instead of reaching the nulled fields.
        this.target = null;

        target.tv_listenerSwitch = null;
        target.tv_chargeSwitch = null;

        // Removing each listener drops that view's reference, through the final target, to the
        // fragment.
        viewListenerSwitch.setOnClickListener(null);
        viewListenerSwitch = null;
        viewChargeSwitch.setOnClickListener(null);
        viewChargeSwitch = null;
        viewFirstButton.setOnClickListener(null);
        viewFirstButton = null;
        viewSecondButton.setOnClickListener(null);
        viewSecondButton = null;
    }
}
