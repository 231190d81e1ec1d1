/*
 * Popup callback tied to the skin details screen; it only holds the activity and declares no
 * methods of its own.
 */
package app.skin.callback;

import com.hh.tippaster.ui.skin.SkinDetailsActivity;

import app.ui.dialog.SkinProgressPopup;

public class SkinDetailsCallback implements SkinProgressPopup.PopupCallback {
    public final SkinDetailsActivity activity;

    public SkinDetailsCallback(SkinDetailsActivity activity) {
        this.activity = activity;
    }
}
