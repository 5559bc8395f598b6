/*
 * Shows one page in a WebView with JavaScript on. The intent's url is loaded, and the title bar
 * follows showTitle and takes its text from the titles the WebChromeClient receives. The
 * WebViewClient decides for each navigation whether the link stays in the view.
 */
package com.cb.bunchatloginui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cb.base.BaseActivity;
import com.library.common.structure.BasePresenter;
import com.library.common.structure.IBaseView;

/**
 * A web page. Extras: url; showTitle keeps the title bar (with the page's title); external opens
 * the links the page follows outside the app instead of in it.
 */
@Route(path = "/login/web/activity")
public class WebActivity extends BaseActivity<BasePresenter<IBaseView>, IBaseView> {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        boolean external = intent.getBooleanExtra("external", false);
        toolbar.setVisibility(intent.getBooleanExtra("showTitle", false) ? View.VISIBLE : View.GONE);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Each title the page reports replaces the bar's text, even while the bar is
                // hidden.
                toolBarTitle.setText(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // With external set, each link the page follows opens through ACTION_VIEW in
                // whatever app handles it, and returning true stops the WebView from loading it.
                // Otherwise false lets the WebView load it in place.
                if (external) {
                    startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                }
                return external;
            }
        });
        webView.loadUrl(intent.getStringExtra("url"));
    }

    @Override
    public void initData() {
    }
}
