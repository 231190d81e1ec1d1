/*
 * Shows a full-width dialog with two tappable status labels: one for this app's accessibility
 * service and one for a second permission. Each label shows an enabled text or a prompt to enable
 * it. The constructor stores both flags, calls initDialog to build, wire and show the dialog, then
 * sets each label's text from its flag. A label's tap handler reads the matching field at click
 * time and does nothing once that flag is true. The close button and taps outside the dialog
 * dismiss it.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.hh.tippaster.R;
import com.hh.tippaster.service.MyAccessibilityService;
import helper.ApiHelper;

/**
 * 辅助功能引导弹框
 */
public class AccessibilityGuideDialog {
    public Context context;  //上下文
    public Dialog dialog;    //弹框
    public View view;    //布局
    public boolean accessibilityEnabled = false;   //辅助功能
    public TextView accessibilityStatusText;    //辅助功能开启状态文本
    public boolean otherEnabled = false;   //另一项权限
    public TextView otherStatusText;    //另一项权限开启状态文本

    public AccessibilityGuideDialog(Context context, boolean accessibilityEnabled, boolean otherEnabled) {
        this.context = context;
        this.accessibilityEnabled = accessibilityEnabled;
        this.otherEnabled = otherEnabled;

        // initDialog must run before the label texts are set, because it is what looks up
        // accessibilityStatusText and otherStatusText; before it they are null.
        initDialog();

        // 更新辅助功能开启状态
        this.accessibilityEnabled = accessibilityEnabled;
        // The enabled text is shown when the flag is true, otherwise the prompt to enable.
        accessibilityStatusText.setText(accessibilityEnabled? "已开启" : "去开启");

        // 更新另一项权限开启状态
        this.otherEnabled = otherEnabled;
        otherStatusText.setText(otherEnabled? "已开启" : "去开启");
    }

    // 初始化弹框
    public final void initDialog() {
        // Each call creates, wires and shows a new Dialog and replaces the dialog, view and label
        // fields, so calling initDialog again shows a second dialog.
        dialog = new Dialog(context, R.style.Theme_Dialog);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_accessibility_guide, null);

        Window window = dialog.getWindow();
        // Removing the decor padding and setting MATCH_PARENT width makes the dialog span the full
        // screen width instead of the theme's default inset.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        accessibilityStatusText = (TextView) view.findViewById(R.id.accessibility_status);
        otherStatusText = (TextView) view.findViewById(R.id.other_status);

        accessibilityStatusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 开启辅助服务
                if(!accessibilityEnabled){
                    Context context = AccessibilityGuideDialog.this.context;

                    // A device-specific action is tried first, and resolveActivity returns null
                    // when nothing handles it. In that case it falls back to the standard
                    // accessibility settings screen; if that also fails to resolve, a toast says
                    // accessibility is unsupported and nothing is started.
                    Intent intent = new Intent("com.samsung.accessibility.installed_service");
                    try {
                        if (intent.resolveActivity(context.getPackageManager()) == null) {
                            intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                            if (intent.resolveActivity(context.getPackageManager()) == null) {
                                Toast.makeText(context, "该手机不支持辅助功能", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // The component name has the form "<package
                        // name>/com.hh.tippaster.service.MyAccessibilityService", built from the
                        // running package and the service class.
                        String service = context.getPackageName() + "/" + MyAccessibilityService.class.getName();
                        Bundle extraFragmentArgs = new Bundle();
                        // The same component string is sent both as a direct extra and inside a
                        // Bundle under the show-fragment-args key, so a settings screen that reads
                        // either form can point at this service's entry.
                        extraFragmentArgs.putString(":settings:fragment_args_key", service);
                        intent.putExtra(":settings:fragment_args_key", service);
                        intent.putExtra(":settings:show_fragment_args", extraFragmentArgs);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        otherStatusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!otherEnabled){
                    // The context must be an Activity, or this cast throws; 1003 is the request
                    // code the Activity will see when the overlay permission screen returns.
                    ApiHelper.requestOverlayPermission((Activity) context, 1003);
                }
            }
        });

        // 关闭窗口
        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The dialog is shown first and its content view set afterwards; it cannot be cancelled by
        // default, but setCanceledOnTouchOutside(true) lets a tap outside dismiss it.
        dialog.show();
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
    }

}
