/*
 * Broadcast receiver registered with a details-screen callback that marks the accessibility
 * service as running and, when the guide dialog is open, redraws it.
 */
package com.hh.tippaster.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hh.tippaster.ui.skin.SkinDetailsActivity;

import app.skin.callback.SkinDetailsHelper;
import app.ui.listener.SkinDetailsBase;

/**
 * MyAccessibilityService sends BROADCAST_OF_ACCESSIBILITY when the app comes to the front, so the
 * service is running: the details screen records that and refreshes its guide dialog.
 */
public class AccessibilityReceiver extends BroadcastReceiver {
    public final SkinDetailsBase callback;

    public AccessibilityReceiver(SkinDetailsBase callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action that reaches this receiver is ignored.
        if ("BROADCAST_OF_ACCESSIBILITY".equals(intent.getAction())) {
            // The callback must be a SkinDetailsHelper, because the activity is read from it.
            SkinDetailsActivity activity = ((SkinDetailsHelper) callback).activity;
            activity.accessibilityServiceRunning = true;
            // With no guide dialog shown, only the flag is set, and the dialog picks it up when it
            // is created.
            if (activity.guideDialog != null) {
                activity.refreshAccessibilityDialog();
            }
        }
    }
}
