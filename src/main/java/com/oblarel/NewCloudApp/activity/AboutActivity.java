/*
 * Hosts one web page in a WebView whose address arrives in the "weburl" intent extra, with
 * JavaScript and DOM storage on. Each new intent reloads the same view with its own extra instead
 * of creating another page. The view is published in the static webView on create and again on
 * every resume, so the static getpath reloads whichever instance last came to the front. After
 * each page finishes loading, its title goes to myPageTitle.
 */
package com.oblarel.NewCloudApp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/*
 * 底部菜单每一项的网页，由 BaseActivity.jumpToPage 嵌入主界面
 */
public class AboutActivity extends BaseActivity {

    public static WebView webView;
    public static String myPageTitle;
    public static boolean island = false;
    public static boolean isheadbar = true;
    public static String morebutton = "1";

    private WebView pageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageView = new WebView(this);
        pageView.getSettings().setJavaScriptEnabled(true);
        pageView.getSettings().setDomStorageEnabled(true);
        pageView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                myPageTitle = view.getTitle();
                if (ZitianNewsActivity.isviewpager) {
                    // 广告页显示时由倒计时关闭
                    ZitianNewsActivity.getreleativeviewpager(true);
                }
            }
        });
        setContentView(pageView);
        webView = pageView;
        pageView.loadUrl(getIntent().getStringExtra("weburl"));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored first so that later getIntent calls see the new extras rather than those of the
        // first launch.
        setIntent(intent);
        pageView.loadUrl(intent.getStringExtra("weburl"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView = pageView;
    }

    /*
     * 回到当前菜单自己的页面
     */
    public static void getpath() {
        webView.loadUrl(Weburl);
    }
}
