/*
 * Binds ChargingActivity's videoView from the layout and clears it again in unbind. target is
 * nulled on the first unbind, so a second call throws IllegalStateException.
 */
package com.hh.tippaster.ui.livinggroup;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hh.tippaster.R;

public class ChargingActivity_ViewBinding implements Unbinder {
    public ChargingActivity target;

    @UiThread
    public ChargingActivity_ViewBinding(ChargingActivity target, View source) {
        this.target = target;

        // Throws if the layout has no R.id.videoView or that view is not a VideoView.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChargingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the field drops the activity's reference to the view.
        target.videoView = null;
    }
}
