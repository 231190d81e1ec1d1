/*
 * Handles the privacy policy link in AgreementPopup by opening WebViewActivity with the popup's
 * context and page argument 1. This is the same argument PrivacyPolicySpan uses for the privacy
 * policy.
 */
package app.ui.dialog;

import android.view.View;

import com.hh.tippaster.ui.WebViewActivity;

/**
 * 打开隐私政策页面的监听器
 */
public class OpenPrivacyPolicyListener implements View.OnClickListener {
    public final AgreementPopup agreementPopup;

    public OpenPrivacyPolicyListener(AgreementPopup popup) {
        this.agreementPopup = popup;
    }

    @Override
    public void onClick(View v) {
        // 上下文为Activity活动
        WebViewActivity.start(agreementPopup.context, 1);
    }
}
