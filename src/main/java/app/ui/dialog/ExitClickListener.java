/*
 * Handles the disagree label of PrivacyPolicyDialog. It finishes the host Activity first, then
 * calls the cancel callback and dismisses the dialog. finish only schedules the Activity to close,
 * so the later calls still run. The context must be an Activity and the callback must be non-null.
 */
package app.ui.dialog;

import android.app.Activity;
import android.view.View;

/**
 * 退出监听器：
 * 1、关闭当前活动
 * 2、回调取消事件
 */
public class ExitClickListener implements View.OnClickListener {
    public final PrivacyPolicyDialog policyDialog;

    public ExitClickListener(PrivacyPolicyDialog policyDialog) {
        this.policyDialog = policyDialog;
    }

    @Override
    public void onClick(View v) {
        // 退出
        ((Activity) policyDialog.context).finish();

        policyDialog.callback.onCancel();
        policyDialog.dialog.dismiss();
    }
}
