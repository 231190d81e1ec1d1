/*
 * Keeps navigation inside the same WebView: each requested URL is loaded in place and returning
 * true stops the system from handling it. The constructor ignores its argument.
 */
package app.splash;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hh.tippaster.ui.WebViewActivity;

public class UrlOverrideWebViewClient extends WebViewClient {
    public UrlOverrideWebViewClient(WebViewActivity webViewActivity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }
}
