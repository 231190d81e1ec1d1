/*
 * Cancel button handler for CustomDialog: it checks that the dialog's listener is a
 * SettingActivity logout ConfirmListener, then dismisses the dialog.
 */
package app.ui.dialog;

import android.view.View;

import com.hh.tippaster.ui.mine.SettingActivity;

import java.util.Objects;

public class CancelClickListener implements View.OnClickListener {

    public final CustomDialog dialog;

    public CancelClickListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The cast throws for any other listener type and requireNonNull throws for null, so the
        // dialog closes only with that listener.
        Objects.requireNonNull((SettingActivity.LogoutAction.ConfirmListener) dialog.listener);
        dialog.dialog.dismiss();
    }
}
