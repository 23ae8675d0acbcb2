/*
 * Tests the bottom tab bar and the back key of ZitianNewsActivity. Tabs are clicked through the
 * activity's radio fields. Each check reads the LocalActivityManager's current id, which is the
 * tab label followed by its index, and the URL of AboutActivity.webView. follow moves through
 * links by pushing history entries on the shadow web view. back sends a BACK key down and is also
 * used by MenuTest.
 */
package com.oblarel.NewCloudApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.oblarel.NewCloudApp.appbywta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    @Test
    public void eachBottomTabOpensItsPage() throws Exception {
        ZitianNewsActivity activity = AppHost.launch();
        String[] pages = {"index", "news", "product", "about"};
        View[] tabs = {activity.radio_first, activity.radio_news, activity.radio_produce, activity.radio_about};
        // Tabs are clicked from last to first, so each click switches away from a different tab
        // and the loop ends on the first.
        for (int i = 3; i >= 0; i--) {
            tabs[i].performClick();
            // The label is joined to the index through an empty string, so index 3 gives the
            // fourth tab's label followed by "3".
            assertEquals(((android.widget.TextView) tabs[i]).getText() + "" + i, activity.getLocalActivityManager().getCurrentId());
            assertEquals("http://m.appmaker.example/" + pages[i] + ".html", AboutActivity.webView.getUrl());
        }
    }

    @Test
    public void moreTabTogglesItsPanelWhoseTabsOpenTheirPages() throws Exception {
        // With seven tabs configured, radio_more toggles a panel, releative, that holds the
        // further tabs.
        AppHost.tabs(7);
        ZitianNewsActivity activity = AppHost.launch();
        // Clicks one and two open and close the panel. After the third click, back hides it again.
        activity.radio_more.performClick();
        assertTrue(activity.releative.isShown());
        activity.radio_more.performClick();
        assertFalse(activity.releative.isShown());
        activity.radio_more.performClick();
        back(activity);
        assertFalse(activity.releative.isShown());

        activity.radio_more.performClick();
        activity.radio_six.performClick();
        assertFalse(activity.releative.isShown());
        // The sixth tab has index 5, so its id is its label "T6" followed by 5.
        assertEquals("T65", activity.getLocalActivityManager().getCurrentId());
        assertEquals("http://m.appmaker.example/t6.html", AboutActivity.webView.getUrl());
    }

    @Test
    public void backKeyGoesBackInThePageOrToTheTabsOwnPage() throws Exception {
        ZitianNewsActivity activity = AppHost.launch();
        activity.radio_news.performClick();
        // follow leaves the web view on the last pushed URL, so one back steps to the entry before
        // it.
        WebView webView = follow("http://m.appmaker.example/news.html", "http://m.appmaker.example/news/1.html");
        back(activity);
        assertEquals("http://m.appmaker.example/news.html", webView.getUrl());

        // With BackKeyUseTypes "1" in the headbar prefs, back returns to the tab's own page rather
        // than the previous entry. From news/2 it goes to news.html, not news/1.
        activity.getSharedPreferences("headbar", Context.MODE_PRIVATE).edit().putString("BackKeyUseTypes", "1").commit();
        follow("http://m.appmaker.example/news/1.html", "http://m.appmaker.example/news/2.html");
        back(activity);
        assertEquals("http://m.appmaker.example/news.html", webView.getUrl());
    }

    @Test
    public void backKeyOnAnotherTabReturnsToTheFirst() throws Exception {
        ZitianNewsActivity activity = AppHost.launch();
        activity.radio_about.performClick();
        back(activity);
        // Back on a tab other than the first switches to the first tab, checks its radio button
        // and loads its page.
        assertEquals("首页0", activity.getLocalActivityManager().getCurrentId());
        assertEquals(R.id.radio_first, BaseActivity.radiogroup.getCheckedRadioButtonId());
        assertEquals("http://m.appmaker.example/index.html", AboutActivity.webView.getUrl());
    }

    @Test
    public void doubleBackOnTheFirstTabExitsStoppingTheServiceAndClearingSessionCookies() throws Exception {
        ZitianNewsActivity activity = AppHost.launch();
        // A cookie flag of "1" in the headbar prefs leads to session cookies being cleared on
        // exit, which getCookie returning null confirms.
        activity.getSharedPreferences("headbar", Context.MODE_PRIVATE).edit().putString("cookie", "1").commit();
        android.webkit.CookieManager.getInstance().setCookie("http://m.appmaker.example/", "session=1");
        back(activity);
        // The first back on the first tab only shows the toast. The second back finishes the
        // activity and stops MyService.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        back(activity);
        assertTrue(activity.isFinishing());
        assertEquals(MyService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertNull(android.webkit.CookieManager.getInstance().getCookie("http://m.appmaker.example/"));
    }

    @Test
    public void exitKeepsTheServiceWhenGpsIsOpen() throws Exception {
        ZitianNewsActivity activity = AppHost.launch();
        // With isOpenGps "true" in the filename prefs, exiting keeps MyService running, so no
        // stopped service is recorded.
        activity.getSharedPreferences("filename", Context.MODE_PRIVATE).edit().putString("isOpenGps", "true").commit();
        back(activity);
        back(activity);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
    }

    @Test
    public void titleBarBackImageCloseTextAndDoubleTap() throws Exception {
        ZitianNewsActivity activity = AppHost.launch();
        activity.radio_produce.performClick();
        // After two pushed entries, back_image steps one entry back and closetextview returns to
        // the tab's own page.
        WebView webView = follow("http://m.appmaker.example/product/1.html", "http://m.appmaker.example/product/2.html");
        ZitianNewsActivity.back_image.performClick();
        assertEquals("http://m.appmaker.example/product/1.html", webView.getUrl());
        ZitianNewsActivity.closetextview.performClick();
        assertEquals("http://m.appmaker.example/product.html", webView.getUrl());

        // Both touches land on layout_top at (160, 25). The first DOWN leaves the scroll at 300,
        // and a second DOWN 200 ms later counts as a double tap that scrolls the page to the top.
        webView.scrollTo(0, 300);
        long now = SystemClock.uptimeMillis();
        ZitianNewsActivity.layout_top.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 160, 25, 0));
        assertEquals(300, webView.getScrollY());
        ZitianNewsActivity.layout_top.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_DOWN, 160, 25, 0));
        assertEquals(0, webView.getScrollY());

        // When the page cannot go back, back_image leaves the tab and switches to the first tab.
        shadowOf(webView).setCanGoBack(false);
        ZitianNewsActivity.back_image.performClick();
        assertEquals("首页0", activity.getLocalActivityManager().getCurrentId());
    }

    /* The user follows links in the embedded page. */
    static WebView follow(String... urls) {
        // Each URL becomes the current entry in turn, so the last argument is the page shown.
        for (String url : urls) {
            shadowOf(AboutActivity.webView).pushEntryToHistory(url);
        }
        return AboutActivity.webView;
    }

    static void back(ZitianNewsActivity activity) {
        // Only ACTION_DOWN is sent. The 10 ms idle lets the resulting toasts and tab switches run
        // before assertions.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppHost.idle(10);
    }
}
