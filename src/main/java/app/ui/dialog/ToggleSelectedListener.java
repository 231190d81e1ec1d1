/*
 * Flips the selected state of AgreementPopup's checkbox image on each tap, and AgreeClickListener
 * reads that state to decide whether confirming is allowed. The popup argument is accepted but not
 * stored.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.ImageView;

/**
 * 切换勾选状态监听器：
 * 1、勾选状态取反
 */
public class ToggleSelectedListener implements View.OnClickListener {
    public final ImageView imageView;

    public ToggleSelectedListener(AgreementPopup popup, ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        imageView.setSelected(!imageView.isSelected());
    }
}
