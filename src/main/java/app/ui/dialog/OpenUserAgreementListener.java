/*
 * Handles the user agreement link in AgreementPopup by opening WebViewActivity with page argument
 * 0. This matches the argument UserAgreementSpan passes for the user agreement.
 */
package app.ui.dialog;

import android.view.View;

import com.hh.tippaster.ui.WebViewActivity;

/**
 * 打开用户协议页面的监听器
 */
public class OpenUserAgreementListener implements View.OnClickListener {
    public final AgreementPopup popup;

    public OpenUserAgreementListener(AgreementPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // 上下文为Activity活动
        WebViewActivity.start(popup.context, 0);
    }
}
