/*
 * Confirm button handler for CustomDialog. It finds the SettingActivity through the dialog's
 * ConfirmListener, sends deleteMyself with a LogoutCallback bound to that activity, and closes the
 * dialog.
 */
package app.ui.dialog;

import android.view.View;

import app.net.DefaultStickerClient;
import com.hh.tippaster.ui.mine.actions.LogoutCallback;
import com.hh.tippaster.ui.mine.SettingActivity;

import helper.ApiHelper;

import java.util.Objects;

public class LogoutClickListener implements View.OnClickListener {

    public final CustomDialog dialog;

    public LogoutClickListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SettingActivity activity = ((SettingActivity.LogoutAction.ConfirmListener) dialog.listener).action.activity;
        // A missing activity throws here, before any request is sent.
        Objects.requireNonNull(activity);
        LogoutCallback logoutCallback = new LogoutCallback(activity);
        ApiHelper.request(DefaultStickerClient.getService().deleteMyself(), logoutCallback, null);
        dialog.dialog.dismiss();
    }
}
