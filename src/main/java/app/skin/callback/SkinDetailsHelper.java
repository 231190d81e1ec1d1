/*
 * Holds a reference to the skin details screen for the SkinDetailsBase interface and declares no
 * methods itself.
 */
package app.skin.callback;

import com.hh.tippaster.ui.skin.SkinDetailsActivity;

import app.ui.listener.SkinDetailsBase;

public class SkinDetailsHelper implements SkinDetailsBase {
    public final SkinDetailsActivity activity;

    public SkinDetailsHelper(SkinDetailsActivity activity) {
        this.activity = activity;
    }
}
