/*
 * Applies a fixed set of WebView settings, with JavaScript and DOM storage on and file access off,
 * and installs a client that keeps link navigation inside the same WebView.
 */
package com.elvatra.mvpframework.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewUtils {
    /** 设置webview 属性*/
    public static void seWebSettingst(WebView webView) {
        WebSettings webseting = webView.getSettings();
        webseting.setDomStorageEnabled(true);
        webseting.setDefaultTextEncodingName("UTF-8");
        webseting.setAllowFileAccess(false);
        webseting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webseting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webseting.setDomStorageEnabled(true);
        webseting.setJavaScriptEnabled(true);
        webseting.setSupportZoom(true);
        // Together with the next line, the page uses its viewport width and opens zoomed out so
        // its whole width fits the screen.
        webseting.setUseWideViewPort(true);
        webseting.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urls) {// 重写此方法表明点击网页里面的链接还是在当前的webview里跳转
                view.loadUrl(urls);
                // Returning true tells the WebView the navigation is already handled by the
                // loadUrl call above.
                return true;
            }
        });
    }
}
