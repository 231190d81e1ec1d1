/*
 * Builds and immediately shows a bottom popup asking the user to accept the user agreement and
 * privacy policy, and dims the host Activity's window to half opacity while it is open. The
 * constructor wires the checkbox row, the confirm button and the two link labels to separate
 * listener classes, which read this object's public context, callback and popupWindow fields. The
 * context must be an Activity, because the dimming here and RestoreWindowAlphaListener both cast
 * it. Any dismissal runs RestoreWindowAlphaListener, which sets the alpha back to 1.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.listener.ConfirmCancelListener;
import com.hh.tippaster.MyApplication;
import com.hh.tippaster.R;
import helper.ApiHelper;

/**
 * 隐私及协议弹窗
 */
public class AgreementPopup {

    public Context context;
    /**
     * The anchor only supplies the window that showAtLocation attaches to; the popup is placed at
     * the bottom of that window, not next to the anchor.
     */
    public View anchor; // 一定要参考View
    public PopupWindow popupWindow;
    public ConfirmCancelListener callback;

    public AgreementPopup(Context context, View anchor, ConfirmCancelListener callback) {
        this.context = context;
        this.anchor = anchor;
        this.callback = callback;

        // 弹窗区域
        popupWindow = new PopupWindow(this.context);
        // The width is set to the screen width reported by ApiHelper, so the popup spans the
        // screen edge to edge.
        int screenWidth = ApiHelper.getScreenWidth(context);
        popupWindow.setWidth(screenWidth);

        // 加载布局：隐私与协议
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_agreement, null);
        LinearLayout toggleLayout = (LinearLayout) contentView.findViewById(R.id.layout_toggle);
        RelativeLayout confirmLayout = (RelativeLayout) contentView.findViewById(R.id.layout_confirm);
        ImageView imageView = (ImageView) contentView.findViewById(R.id.image_select);
        TextView userText = (TextView) contentView.findViewById(R.id.text_user);
        TextView priText = (TextView) contentView.findViewById(R.id.text_pri);

        // 切换勾选状态监听器
        toggleLayout.setOnClickListener(new ToggleSelectedListener(this, imageView));
        // 点击"同意并继续"按钮的监听器
        confirmLayout.setOnClickListener(new AgreeClickListener(this, imageView));
        // 打开隐私政策页面的观察者
        priText.setOnClickListener(new OpenPrivacyPolicyListener(this));
        // 打开用户协议页面的监听器
        userText.setOnClickListener(new OpenUserAgreementListener(this));

        // The confirm button is enabled only when the current user info reports a visitor; for any
        // other user the button ignores taps, so the popup can be closed only by dismissing it
        // another way.
        confirmLayout.setEnabled(MyApplication.getUserInfo().isVisitor());

        // 恢复透明度
        popupWindow.setOnDismissListener(new RestoreWindowAlphaListener(this));

        popupWindow.setContentView(contentView);

        // 动画效果
        popupWindow.setAnimationStyle(R.style.popup_bottom_anim_style);

        //允许点击外部消失
        popupWindow.setFocusable(true);
        // Focusable, outside-touchable and a non-null background drawable are set together; as the
        // original comment notes, without the background, outside taps would not dismiss the
        // popup.
        popupWindow.setOutsideTouchable(true);//点击外部弹窗框框消失
        // 设置背景透明,否则无法触发点击事件消失
        popupWindow.setBackgroundDrawable(context.getDrawable(R.color.transpant));

        //设置位置
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);

        //设置背景半透明
        Activity activity = (Activity) context;
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // An alpha of 0.5 applies to the whole Activity window and stays until
        // RestoreWindowAlphaListener resets it to 1.0 on dismiss.
        lp.alpha = 0.5f;
        window.setAttributes(lp);
    }
}
