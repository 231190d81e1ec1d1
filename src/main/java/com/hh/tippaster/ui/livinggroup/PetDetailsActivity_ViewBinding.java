/*
 * Connects PetDetailsActivity to its layout. The constructor looks up each required view in source
 * by id, stores the ten fields the activity uses on target, and gives eight views a debouncing
 * click listener that forwards to clickView. It keeps its own references to those eight clickable
 * views so unbind can detach their listeners. unbind may run only once, after which the target's
 * view fields are null.
 */
package com.hh.tippaster.ui.livinggroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.tippaster.R;

public class PetDetailsActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; null marks the binding as already released.
     */
    public PetDetailsActivity target;
    /**
     * Held only so unbind can remove the click listener from each clickable view.
     */
    public View imgBackView;
    public View tvPreviewView;
    public View imgSwitchView;
    public View tvLeftView;
    public View tvCenterView;
    public View tvRightView;
    public View tvHelpView;
    public View tvSaveView;

    @UiThread
    public PetDetailsActivity_ViewBinding(PetDetailsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'clickView'");
        Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
        imgBackView = view;
        // The listener passes the clicked view itself, so clickView tells the targets apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // img_help is looked up and type-checked but not stored, so the layout must still contain
        // it.
        Utils.findRequiredViewAsType(source, R.id.img_help, "field 'img_help'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_preview, "field 'tv_preview' and method 'clickView'");
        Utils.castView(view, R.id.tv_preview, "field 'tv_preview'", TextView.class);
        tvPreviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        target.img_resource = Utils.findRequiredViewAsType(source, R.id.img_resource, "field 'img_resource'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.img_switch, "field 'img_switch' and method 'clickView'");
        // img_switch is both a field and a click target, so the cast result goes to target and the
        // raw view is kept here.
        target.img_switch = Utils.castView(view, R.id.img_switch, "field 'img_switch'", ImageView.class);
        imgSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        target.sb_height = Utils.findRequiredViewAsType(source, R.id.sb_height, "field 'sb_height'", SeekBar.class);
        target.sb_width = Utils.findRequiredViewAsType(source, R.id.sb_width, "field 'sb_width'", SeekBar.class);
        target.sb_horizontalMargin = Utils.findRequiredViewAsType(source, R.id.sb_horizontalMargin, "field 'sb_horizontalMargin'", SeekBar.class);
        target.sb_topMargin = Utils.findRequiredViewAsType(source, R.id.sb_topMargin, "field 'sb_topMargin'", SeekBar.class);
        target.locationView = Utils.findRequiredViewAsType(source, R.id.locationView, "field 'locationView'", LinearLayout.class);
        target.tv_switchTitle = Utils.findRequiredViewAsType(source, R.id.tv_switchTitle, "field 'tv_switchTitle'", TextView.class);
        // The three location labels are click-only here; they are looked up a second time below to
        // fill locationTextViews.
        view = Utils.findRequiredView(source, R.id.tv_left, "method 'clickView'");
        tvLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_center, "method 'clickView'");
        tvCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'clickView'");
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_help, "method 'clickView'");
        tvHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'clickView'");
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        // List order left, center, right sets the indices used by selectLocation.
        target.locationTextViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'locationTextViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'locationTextViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'locationTextViews'", TextView.class)
        );
    }

    @Override
    @CallSuper
    public void unbind() {
        PetDetailsActivity target = this.target;
        // A second unbind fails fast instead of clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped first, then every view field the constructor filled is nulled, so
        // the activity holds no views after this.
        this.target = null;
        target.tv_title = null;
        target.img_resource = null;
        target.img_switch = null;
        target.sb_height = null;
        target.sb_width = null;
        target.sb_horizontalMargin = null;
        target.sb_topMargin = null;
        target.locationView = null;
        target.tv_switchTitle = null;
        target.locationTextViews = null;
        // Listeners are removed before the references are dropped, so later clicks no longer reach
        // the activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        tvPreviewView.setOnClickListener(null);
        tvPreviewView = null;
        imgSwitchView.setOnClickListener(null);
        imgSwitchView = null;
        tvLeftView.setOnClickListener(null);
        tvLeftView = null;
        tvCenterView.setOnClickListener(null);
        tvCenterView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        tvHelpView.setOnClickListener(null);
        tvHelpView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
