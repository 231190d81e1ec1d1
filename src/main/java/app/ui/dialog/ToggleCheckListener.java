/*
 * Flips the selected state of PrivacyPolicyDialog's check icon each time its row is tapped. The
 * dialog hides that row once shown, and ConfirmClickListener does not check this state.
 */
package app.ui.dialog;

import android.view.View;

/**
 * 切换选择的监听器：
 * 1、点击同意选择框切换选中状态
 */
public class ToggleCheckListener implements View.OnClickListener {
    public final PrivacyPolicyDialog policyDialog;

    public ToggleCheckListener(PrivacyPolicyDialog policyDialog) {
        this.policyDialog = policyDialog;
    }

    @Override
    public void onClick(View v) {
        policyDialog.checkIcon.setSelected(!policyDialog.checkIcon.isSelected());
    }
}
