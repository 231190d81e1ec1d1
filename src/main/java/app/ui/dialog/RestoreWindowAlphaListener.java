/*
 * A dismiss listener for AgreementPopup that sets the host Activity window's alpha back to 1.0,
 * undoing the 0.5 dimming applied when the popup is shown. It runs however the popup is dismissed,
 * and it requires the popup's context to be an Activity.
 */
package app.ui.dialog;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 恢复窗口透明度的监听器
 */
public class RestoreWindowAlphaListener implements PopupWindow.OnDismissListener {
    public final AgreementPopup agreementPopup;

    public RestoreWindowAlphaListener(AgreementPopup popup) {
        this.agreementPopup = popup;
    }

    @Override
    public void onDismiss() {
        Activity activity = (Activity) agreementPopup.context;
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //取消透明
        lp.alpha = 1.0f;
        window.setAttributes(lp);
    }
}
