/*
 * Builds and immediately shows a full-width confirmation dialog from the dialog_tisp layout. The
 * confirm button sends the deleteMyself request via LogoutClickListener, and the cancel button
 * closes the dialog via CancelClickListener. Both handlers cast listener to SettingActivity's
 * ConfirmListener, so that is the only listener type they accept.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.hh.tippaster.R;

public class CustomDialog {

    /**
     * Read by both button handlers through this object.
     */
    public DialogListener listener;

    public Dialog dialog;

    public Context context;

    public View contentView;

    public Button confirmButton;

    public Button cancelButton;

    public CustomDialog(Context context, String message, DialogListener listener) {

        this.listener = listener;

        // 创建 Dialog 对象
        this.context = context;
        dialog = new Dialog(this.context, R.style.DialogStyle);

        // 加载 Dialog 布局
        contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_tisp, null);

        TextView tvDisc = contentView.findViewById(R.id.tv_dialog_disc);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // MATCH_PARENT, together with zero decor padding, lets the dialog span the full screen
        // width.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度为屏幕宽度
        dialogWindow.setAttributes(lp);

        //弹窗文字
        TextView tvTl = contentView.findViewById(R.id.tv_tip_logout);

        //取消
        cancelButton = contentView.findViewById(R.id.bt_cancel);
        confirmButton = contentView.findViewById(R.id.bt_determine);

        // A null or empty message keeps the layout's own text.
        if (!TextUtils.isEmpty(message)) {
            tvTl.setText(message);
        }


        confirmButton.setOnClickListener(new LogoutClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));

        // The dialog is shown inside the constructor, so creating a CustomDialog displays it; the
        // content view is set after show.
        dialog.show();

        // 设置 Dialog 布局
        dialog.setContentView(contentView);

        // 设置 Dialog 属性
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Marker type with no methods; the button handlers cast it to the concrete listener they need.
     */
    public interface DialogListener {
    }
}
