/*
 * Builds and immediately shows a bottom popup with a 0–100 transparency SeekBar, its percentage
 * label and a save-image button. The starting value is copied into the progress field, the bar and
 * the label. ProgressSeekListener then keeps the field and the skin details screen in step as the
 * bar moves, and SaveImageClickListener starts the image download and closes the popup. Unlike
 * AgreementPopup, this popup does not dim the host window, and its dismiss listener does nothing.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hh.tippaster.R;
import helper.ApiHelper;

/**
 * 精选皮肤进度弹窗
 */
public class SkinProgressPopup {

    public Context context;
    public View anchor; // 一定要参考View
    public PopupWindow popupWindow;
    /**
     * When non-null this must be an app.skin.callback.SkinDetailsCallback, because the listeners cast it.
     */
    public PopupCallback callback;
    /**
     * The listener keeps this in 0–100 once the bar moves, but the constructor stores its argument
     * unchanged. For example, 150 gives a field of 150 and a label of "150%", while setProgress
     * limits the bar to 100.
     */
    public int progress = 0;   //透明度

    public SkinProgressPopup(Context context, View anchor, int progress, PopupCallback callback) {
        this.context = context;
        this.anchor = anchor;
        this.progress = progress;
        this.callback = callback;

        // 弹窗区域
        popupWindow = new PopupWindow(this.context);
        int screenWidth = ApiHelper.getScreenWidth(context);
        popupWindow.setWidth(screenWidth);

        // 加载布局
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_skin_progress, null);
        TextView textView = (TextView) contentView.findViewById(R.id.progress_text);
        SeekBar seekBar = (SeekBar) contentView.findViewById(R.id.progress_seek);

        // 设置皮肤透明度属性：进度等
        seekBar.setMax(100);
        // The initial progress is set before the change listener is attached, so it does not call
        // ProgressSeekListener or push a value to the details screen.
        seekBar.setProgress(progress);
        textView.setText(progress + "%");

        // 滚动到新的进度位置监听器：
        // 更新进度文本、皮肤详情
        seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this, textView));

        // 保存图片按钮点击监听器：
        // 申请权限并下载图片
        contentView.findViewById(R.id.download_image).setOnClickListener(new SaveImageClickListener(this));

        // 关闭监听
        popupWindow.setOnDismissListener(new EmptyDismissListener(this));

        // The content view is set before showAtLocation so the popup has its layout when it
        // appears.
        popupWindow.setContentView(contentView);

        // 动画效果
        popupWindow.setAnimationStyle(R.style.popup_bottom_anim_style);

        //允许点击外部消失
        popupWindow.setFocusable(true);
        // Focusable, outside-touchable and the transparent background together let a tap outside
        // dismiss the popup.
        popupWindow.setOutsideTouchable(true);//点击外部弹窗框框消失
        // 设置背景透明,否则无法触发点击事件消失
        popupWindow.setBackgroundDrawable(context.getDrawable(R.color.transpant));

        //设置位置
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    // 精选皮肤详情回调接口
    public interface PopupCallback {
    }
}
