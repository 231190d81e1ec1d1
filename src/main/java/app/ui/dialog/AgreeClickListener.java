/*
 * Handles the confirm button of AgreementPopup. If the shared checkbox image is not selected, it
 * shows a toast asking the user to tick the agreement and leaves the popup open. Otherwise it
 * calls the popup's confirm callback, if one is set, and dismisses the popup, which triggers the
 * popup's dismiss listener.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import app.common.util.AdStatistics;

/**
 * "同意并继续"按钮的点击事件监听器
 * 1、如果没有勾选同意条款，则提示用户同意
 * 2、确认并关闭弹窗
 */
public class AgreeClickListener implements View.OnClickListener {
    public final AgreementPopup agreementPopup;
    public final ImageView imageView;

    public AgreeClickListener(AgreementPopup popup, ImageView imageView) {
        this.agreementPopup = popup;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // The selected state is the one ToggleSelectedListener flips on the same ImageView, and it
        // starts unselected unless the layout sets it.
        if (!imageView.isSelected()) {
            AdStatistics.showToast(agreementPopup.context, "请勾选已同意服务协议和隐私政策");
            return;
        }

        if (agreementPopup.callback != null) {
            agreementPopup.callback.onConfirm();
        }
        agreementPopup.popupWindow.dismiss();
    }
}
