/*
 * A clickable span placed over 《用户协议》 in PrivacyPolicyDialog's message. On tap it opens
 * WebViewActivity with the dialog's context and page argument 0, the same argument
 * OpenUserAgreementListener passes.
 */
package app.ui.dialog;

import android.text.style.ClickableSpan;
import android.view.View;

import com.hh.tippaster.ui.WebViewActivity;

/**
 * 用户协议点击span：
 * 1、启动Web活动，打开页面0
 */
public class UserAgreementSpan extends ClickableSpan {
    public final PrivacyPolicyDialog policyDialog;

    public UserAgreementSpan(PrivacyPolicyDialog privacyPolicyDialog) {
        this.policyDialog = privacyPolicyDialog;
    }

    @Override
    public void onClick(View widget) {
        WebViewActivity.start(policyDialog.context, 0);
    }
}
