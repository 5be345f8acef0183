/*
 * Web page screen on the shared title bar: onCreate loads the "requestUrl" extra with JavaScript
 * on, and back steps through the page's history before leaving.
 */
package com.mellevia.ninesell.controller;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mellevia.ninesell.R;

public class TaoBaoActivity extends RightBaseActivity {

    private WebView webView;

    /**
     * Serves both the title back button and the back key: it goes back one page while history
     * exists and returns to MainActivity only from the first page.
     */
    @Override
    protected final void onBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            goToMain();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tao_bao);
        initTitleBar();
        webView = (WebView) findViewById(R.id.taobao_webView);
        webView.setWebViewClient(new WebViewClient()); // 使用自己的WebViewClient,不跳转系统浏览器
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 启用JS脚本
        webView.loadUrl(getRequestUrl());
    }
}
