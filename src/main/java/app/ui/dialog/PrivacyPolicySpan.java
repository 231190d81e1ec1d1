/*
 * A clickable span placed over 《隐私政策》 in PrivacyPolicyDialog's message. On tap it opens
 * WebViewActivity with the dialog's context and page argument 1, the same argument
 * OpenPrivacyPolicyListener passes.
 */
package app.ui.dialog;

import android.text.style.ClickableSpan;
import android.view.View;

import com.hh.tippaster.ui.WebViewActivity;

/**
 * 隐私政策点击span：
 * 1、启动Web活动，打开页面1
 */
public class PrivacyPolicySpan extends ClickableSpan {
    public final PrivacyPolicyDialog policyDialog;

    public PrivacyPolicySpan(PrivacyPolicyDialog privacyPolicyDialog) {
        this.policyDialog = privacyPolicyDialog;
    }

    @Override
    public void onClick(View widget) {
        WebViewActivity.start(policyDialog.context, 1);
    }
}
