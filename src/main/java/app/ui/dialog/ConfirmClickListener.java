/*
 * Handles the agree label of PrivacyPolicyDialog: calls the dialog's confirm callback, then
 * dismisses the dialog. The callback is not null-checked, so the dialog must be built with a
 * non-null callback.
 */
package app.ui.dialog;

import android.view.View;

/**
 * 确认观察者：
 * 1、回调确认事件
 * 2、关闭弹框
 */
public class ConfirmClickListener implements View.OnClickListener {
    public final PrivacyPolicyDialog policyDialog;

    public ConfirmClickListener(PrivacyPolicyDialog policyDialog) {
        this.policyDialog = policyDialog;
    }

    @Override
    public void onClick(View v) {
        policyDialog.callback.onConfirm();
        policyDialog.dialog.dismiss();
    }
}
