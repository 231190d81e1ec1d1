/*
 * A dismiss listener for SkinProgressPopup that ignores the popup passed to it and does nothing
 * when the popup closes.
 */
package app.ui.dialog;

import android.widget.PopupWindow;

// 空实现：弹窗关闭时不做处理
public class EmptyDismissListener implements PopupWindow.OnDismissListener {

    public EmptyDismissListener(SkinProgressPopup popup) {
    }

    @Override
    public void onDismiss() {
    }
}
