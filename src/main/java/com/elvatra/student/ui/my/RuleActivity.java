/*
 * Shows web or rich-text content chosen by intent extras. LABEL becomes the title and selects a
 * content type through getType. A non-empty WEB_URL is sent to the presenter's getMsgDetails;
 * otherwise getContent is called. Content comes back through backEntity and is rendered as HTML
 * with ConstHost.IMAGE as the base URL, so relative paths resolve against it. A progress bar
 * tracks page loading, and tapped links load inside this WebView.
 */
package com.elvatra.student.ui.my;

import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.entity.RuleEntity;
import com.elvatra.student.ui.mvpview.base.RuleView;
import com.elvatra.student.ui.presenter.base.RulePresenter;

import org.xutils.common.util.LogUtil;

/**
 * 规则说明   WEB页面
 */

public class RuleActivity extends BaseActivity<RulePresenter> implements RuleView {

    /**
     * Callers put the full address under this key. It is passed to the presenter as is.
     */
    public static final String WEB_URL = "url";//路径 已生成好的路径
    public static final String LABEL = "label";//类型

    /**
     * Label values serve both as the screen title and as the keys that getType maps to a content
     * type.
     */
    public static final String LABEL_VALUE_RULE = "规则说明";
    public static final String LABEL_VALUE_DETAILS = "详情";
    public static final String LABEL_VALUE_HELP = "使用帮助";
    public static final String LABEL_VALUE_SERVER = "用户使用协议";
    public static final String LABEL_VALUE_ABOUT = "关于示例书院";

    protected WebView mWebView;
    protected ProgressBar myProgressBar;

    @Override
    protected RulePresenter createPresenter() {
        return new RulePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_rule;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mWebView = (WebView) findViewById(R.id.mWebView);//内容
        myProgressBar = (ProgressBar) findViewById(R.id.myProgressBar);//进度条
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar follows load progress and hides once progress reaches 100. Any lower
                // value shows it again.
                myProgressBar.setProgress(newProgress);
                if (newProgress >= 100) {
                    myProgressBar.setVisibility(View.GONE);
                } else {
                    myProgressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {

            // 点击后继续显示
            @Override
            public boolean shouldOverrideUrlLoading(WebView web, String url) {
                // Loading the URL here and returning true keeps navigation inside this WebView.
                // The bar is shown at once because progress restarts for the new page.
                web.loadUrl(url);
                myProgressBar.setVisibility(View.VISIBLE);
                return true;
            }

            // 页面加载完毕
            @Override
            public void onPageFinished(WebView view, String url) {

            }

            // 加载错误
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load errors are only logged, and the WebView keeps whatever it shows.
                LogUtil.i(description);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时停止加载
                handler.cancel();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        setTitle(getLabel());//标题
        // A non-empty WEB_URL takes priority, so the label only sets the title in that case.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(WEB_URL))) {
            if (mPresenter != null) {
                mPresenter.getMsgDetails(getIntent().getStringExtra(WEB_URL));
            }
        } else {
            if (mPresenter != null) {
                mPresenter.getContent();
            }

        }
    }

    @Override
    public String getLabel() {
        return getIntent().getStringExtra(LABEL);
    }

    @Override
    public String getType() {
        String type = null;
        // ABOUT maps to "1", HELP to "2" and SERVER to "8". LABEL_VALUE_RULE, LABEL_VALUE_DETAILS
        // and any other label leave type null.
        switch (getLabel()) {//类型
            case LABEL_VALUE_ABOUT://关于示例书院
                type = "1";
                break;
            case LABEL_VALUE_HELP://使用帮助
                type = "2";
                break;
            case LABEL_VALUE_SERVER://用户使用协议
                type = "8";
                break;
        }
        return type;
    }

    @Override
    public void backEntity(RuleEntity entity) {
        // A null entity leaves the WebView unchanged. The content is loaded as UTF-8 HTML with no
        // history URL.
        if (entity != null) {
            mWebView.loadDataWithBaseURL(ConstHost.IMAGE, entity.getContent(), "text/html", "utf-8", null);
        }
    }
}
