/*
 * Shows a full-width, non-cancellable dialog with the privacy and agreement text; the agree and
 * disagree labels are its only ways out. The constructor puts the app name into the title and
 * message text taken from the layout, and wires the checkbox row, the agree label
 * (ConfirmClickListener) and the disagree label (ExitClickListener). It then shows the dialog and
 * hides the checkbox row. Last, customSpan turns every 《用户协议》 and 《隐私政策》 in the message into a
 * blue link. The listener classes read this object's public context, dialog, callback and
 * checkIcon fields, which are all set before any tap can occur.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.listener.ConfirmCancelListener;

import com.hh.tippaster.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 隐私及协议确认弹框：
 * 1、确认界面，布局
 * 2、绑定事件，协议跳转，退出，同意
 * 3、显示结果、退出后取消
 */
public class PrivacyPolicyDialog {

    public Context context;
    public Dialog dialog;
    public View view;
    public TextView disagreeText;  //不同意
    public TextView agreeText;  //同意并继续

    /**
     * The checkbox row is wired to ToggleCheckListener but hidden once the dialog shows, and
     * ConfirmClickListener does not check it.
     */
    public LinearLayout agreeLayout;
    public ImageView checkIcon;

    public ConfirmCancelListener callback;

    // 初始化对话框
    public PrivacyPolicyDialog(Context context, ConfirmCancelListener callback) {
        this.callback = callback;
        this.context = context;

        dialog = new Dialog(this.context, R.style.Theme_Dialog);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_protocol, null);

//        相关属性从代码上修正
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // 设置弹框标题
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        String dialog_title_str = dialog_title.getText().toString();
        // Each literal "app_name" in the layout's title text is replaced by the app_name string
        // resource. For example, "Welcome to app_name" becomes "Welcome to " followed by the app's
        // name.
        dialog_title_str = dialog_title_str.replaceAll("app_name", this.context.getResources().getString(R.string.app_name));
        dialog_title.setText(dialog_title_str);

        // 设置内容标题
        TextView dialog_message = (TextView) view.findViewById(R.id.dialog_message);
        String message_str = dialog_message.getText().toString();
        // The same substitution is done in the message body before customSpan appends to it.
        message_str = message_str.replaceAll("app_name", this.context.getResources().getString(R.string.app_name));
        dialog_message.setText(message_str);

        // 父布局
        agreeLayout = (LinearLayout) view.findViewById(R.id.agree_layout);
        // 同意框
        checkIcon = (ImageView) view.findViewById(R.id.image_check);
        // 点击切换选中状态
        agreeLayout.setOnClickListener(new ToggleCheckListener(this));

        disagreeText = (TextView) view.findViewById(R.id.disagree_text);
        agreeText = (TextView) view.findViewById(R.id.agree_text);
        agreeText.setOnClickListener(new ConfirmClickListener(this));  //同意
        disagreeText.setOnClickListener(new ExitClickListener(this));  //退出

//        弹框显示
        dialog.show();
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
//        设置同意框不可见
        agreeLayout.setVisibility(View.GONE);

        //协议点击事件
        customSpan(dialog_message);  //隐私协议
    }

    //自定义隐私协议字体
    private SpannableString customSpan(TextView dialog_message) {
        // The closing sentence is appended first, so the text that is searched and styled below
        // includes it.
        dialog_message.setText(dialog_message.getText().toString() + "\n\n点击【同意】，即表示您已阅读并同意上述协议和政策。");

        // Span offsets below come from this string, which is exactly the text of ss, so matcher
        // positions line up with the spans.
        String dataStr = "" + dialog_message.getText().toString();
        SpannableString ss = new SpannableString(dataStr);
        //通过正则表达式来匹配超链接文字
        String regex = "《用户协议》";
        Matcher matcher = Pattern.compile(regex).matcher(dataStr);
        while (matcher.find()) {
            //设置不同的部分文字点击时间
            ss.setSpan(new UserAgreementSpan(this), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置部分文字颜色
            ForegroundColorSpan foregroundColorSpanBule = new ForegroundColorSpan(context.getResources().getColor(R.color.blue));
            ss.setSpan(foregroundColorSpanBule, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //配置给TextView
            dialog_message.setText(ss);
            //开始响应点击事件
            dialog_message.setMovementMethod(LinkMovementMethod.getInstance());
        }

        String privacyRegex = "《隐私政策》";
        Matcher privacyMatcher = Pattern.compile(privacyRegex).matcher(dataStr);
        // The second loop adds its spans to the same ss, so when both titles occur the final
        // setText shows both kinds of links.
        while (privacyMatcher.find()) {
            //设置不同的部分文字点击时间
            ss.setSpan(new PrivacyPolicySpan(this), privacyMatcher.start(), privacyMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置部分文字颜色
            ForegroundColorSpan foregroundColorSpanBule = new ForegroundColorSpan(context.getResources().getColor(R.color.blue));
            ss.setSpan(foregroundColorSpanBule, privacyMatcher.start(), privacyMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //配置给TextView
            dialog_message.setText(ss);
            //开始响应点击事件
            dialog_message.setMovementMethod(LinkMovementMethod.getInstance());
        }

        return ss;
    }
}
