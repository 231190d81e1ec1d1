/*
 * Shows one agreement page in a WebView. start() puts an int "type" extra into the intent, and
 * onCreate reads it back to choose a title and a fixed page address. Any other type loads the
 * address from a "url" string extra instead. The WebView settings are applied before the page is
 * loaded.
 */
package com.hh.tippaster.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.hh.tippaster.R;

import app.splash.UrlOverrideWebViewClient;

public class WebViewActivity extends AppCompatActivity {
    public WebView webView;
    public TextView titleView;

    //0 用户协议  1隐私协议 3 会员协议
    public int type = 0;

    /**
     * Types 0, 1 and 3 select a fixed page; any other value makes onCreate read a "url" extra,
     * which this method never sets.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, WebViewActivity.class).putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492914);
        webView = findViewById(R.id.webView);
        titleView = findViewById(2131297438);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); //支持通过js打开新窗口
        webView.getSettings().setBuiltInZoomControls(true); //设置是否支持缩放，配合SetDisplayZoomControls使用
        webView.getSettings().setUseWideViewPort(true); //设置此属性，可任意比例缩放
        webView.getSettings().setDomStorageEnabled(true);//支持DOM Storage
        webView.getSettings().setBlockNetworkImage(false); //解决图片不显示的处理
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); //SDK>=21

        // The client is installed before any loadUrl call below, so it also receives the first
        // page's navigation.
        webView.setWebViewClient(new UrlOverrideWebViewClient(this));
        // With no extras at all, type stays 0 but nothing is loaded, so the title and the page
        // stay empty.
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getInt("type");
            //0 用户协议  1隐私协议 3 会员协议
            switch (type) {
                case 0:
                    titleView.setText("用户协议");
                    webView.loadUrl("http://www.agreement.example/com.hh.tippaster/xiaomi/yhxy.html");
                    break;
                case 1:
                    titleView.setText("隐私政策");
                    webView.loadUrl("http://www.agreement.example/com.hh.tippaster/xiaomi/ysxy.html");
                    break;
                case 3:
                    titleView.setText("会员协议");
                    webView.loadUrl("http://www.agreement.example/com.hh.tippaster/xiaomi/hyxy.html");
                    break;
                // Type 2 and every other unlisted value land here and load whatever address the
                // caller put under "url".
                default:
                    String url = getIntent().getExtras().getString("url");
                    webView.loadUrl(url);
                    break;
            }
        }
    }


}
