/*
 * Opens the page given by the "weburl" extra in a full-screen WebView with JavaScript on. The
 * stock WebViewClient keeps link clicks inside this view instead of handing them to a browser.
 */
package com.oblarel.NewCloudApp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/*
 * 单独打开一个网页（隐私协议、广告链接），地址由 weburl 传入
 */
public class NewAboutActivity extends Activity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("weburl"));
    }
}
