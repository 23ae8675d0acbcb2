/*
 * Robolectric tests of the main screen after a normal launch. They cover the ad page and its
 * countdown, tab badges and their cached counts, and push registration with notification taps.
 * They also cover the static calls a page makes to change the title bar, the bottom bar, the menu
 * buttons and the window. Most checks call a static method of ZitianNewsActivity, let the main
 * looper run briefly, then read views, window flags or preferences.
 */
package com.oblarel.NewCloudApp.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;

import com.igexin.sdk.PushManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void adPageShowsWithItsCountdownUntilItEnds() throws Exception {
        // An ad with no link. ad() writes the image and a countdown of 3.
        ad("");
        ZitianNewsActivity activity = AppHost.launch();
        assertTrue(ZitianNewsActivity.releativeviewpager.isShown());
        // With an ad present, the overlay stays even after the page has loaded.
        AppHost.pageLoaded();
        assertTrue(ZitianNewsActivity.releativeviewpager.isShown());
        // One second later the ad is shown with the countdown at 3. After another 3.1 s the
        // countdown has run out, and the ad and the overlay are both gone.
        AppHost.idle(1000);
        assertTrue(activity.releativeadver.isShown());
        assertEquals("3", activity.advertext.getText().toString());
        AppHost.idle(3100);
        assertFalse(activity.releativeadver.isShown());
        assertFalse(ZitianNewsActivity.releativeviewpager.isShown());
    }

    @Test
    public void adLinkOpensItsPageAndSkipCloses() throws Exception {
        ad("http://m.appmaker.example/ad.html");
        ZitianNewsActivity activity = AppHost.launch();
        // Tapping the ad image opens its link in NewAboutActivity and removes the overlay.
        activity.image.performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewAboutActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://m.appmaker.example/ad.html", link.getStringExtra("weburl"));
        AppHost.idle(10);
        assertFalse(ZitianNewsActivity.releativeviewpager.isShown());

        // A second launch tests skipping: once the ad is up, tapping its frame removes the
        // overlay.
        activity = AppHost.launch();
        AppHost.idle(1000);
        activity.releativeadver.performClick();
        AppHost.idle(10);
        assertFalse(ZitianNewsActivity.releativeviewpager.isShown());
    }

    @Test
    public void badgesShowOnTheirTabAndCachedCountsComeBack() throws Exception {
        // headbar stores parallel lists. Tab 0 has count 7 and shows a badge. Tab 5 has count 0,
        // so its badge stays invisible.
        AppHost.tabs(7);
        RuntimeEnvironment.getApplication().getSharedPreferences("headbar", Context.MODE_PRIVATE).edit()
                .putString("index", "0,5").putString("countes", "7,0").commit();
        ZitianNewsActivity activity = AppHost.launch();
        assertEquals("7", activity.textviewfirst.getText().toString());
        assertEquals(View.VISIBLE, activity.releativefirst.getVisibility());
        assertEquals(View.INVISIBLE, activity.releativesix.getVisibility());
        // The restored pair for tab 5 is found at position 2 of the Detail cache.
        assertEquals("5", com.oblarel.NewCloudApp.utility.Detail.getCache(null).get(2).get("index"));

        // The two lists pair up by position: tab 1 gets 3 and tab 5 gets 9.
        activity.getqipaos("1,5", "3,9");
        AppHost.idle(10);
        assertEquals("3", activity.textviewtwo.getText().toString());
        assertEquals(View.VISIBLE, activity.releativetwo.getVisibility());
        assertEquals("9", activity.textviewsix.getText().toString());
        assertEquals(View.VISIBLE, activity.releativesix.getVisibility());
        // A count of "0" sent through the single-tab call sets the badge to GONE, not to the
        // INVISIBLE state it has at startup.
        ZitianNewsActivity.getqipao("1", "0");
        AppHost.idle(10);
        assertEquals(View.GONE, activity.releativetwo.getVisibility());
    }

    @Test
    public void pageCallsChangeTheTitleBar() throws Exception {
        AppHost.launch();
        ZitianNewsActivity.setmaintitle("新标题");
        ZitianNewsActivity.setmaintitlecolor("#ff0000");
        ZitianNewsActivity.closetext("关");
        ZitianNewsActivity.getclosetextview(true);
        ZitianNewsActivity.getbackimage(false);
        // The unparsable colour leaves the default #00afb2 background in place, but the height of
        // 60 still applies.
        ZitianNewsActivity.setTitleBarHeight("not a colour", "60");
        AppHost.idle(10);
        assertEquals("新标题", ZitianNewsActivity.maintitle.getText().toString());
        assertEquals(Color.RED, ZitianNewsActivity.maintitle.getCurrentTextColor());
        assertEquals("关", ZitianNewsActivity.textcolse.getText().toString());
        assertEquals(View.VISIBLE, ZitianNewsActivity.closetextview.getVisibility());
        assertEquals(View.INVISIBLE, ZitianNewsActivity.back_image.getVisibility());
        assertEquals(60, ZitianNewsActivity.layout_top.getLayoutParams().height);
        assertEquals(Color.parseColor("#00afb2"), ((ColorDrawable) ZitianNewsActivity.layout_top.getBackground()).getColor());

        // An invalid title colour resets the title to white instead of keeping red.
        // getmaintitle(true) shows the image title and hides the text one.
        ZitianNewsActivity.setmaintitlecolor("bad");
        ZitianNewsActivity.getmaintitle(true);
        ZitianNewsActivity.getTopvisible(false);
        AppHost.idle(10);
        assertEquals(Color.WHITE, ZitianNewsActivity.maintitle.getCurrentTextColor());
        assertEquals(View.VISIBLE, ZitianNewsActivity.iv_title.getVisibility());
        assertEquals(View.GONE, ZitianNewsActivity.maintitle.getVisibility());
        assertEquals(View.GONE, ZitianNewsActivity.layout_top.getVisibility());
    }

    @Test
    public void pageCallsChangeTheBottomBarAndMenuButtons() throws Exception {
        AppHost.launch();
        // The unparsable line colour falls back to #b2b2b2, while the bar colour and the height of
        // 70 still apply.
        ZitianNewsActivity.setBottomBarHeight("#000000", "bad", "70");
        // "1" shows the showreleativeivset button and hides releativeivset; "0" reverses this.
        ZitianNewsActivity.setshareset("1");
        AppHost.idle(10);
        assertEquals(Color.BLACK, ((ColorDrawable) BaseActivity.radiogroup.getBackground()).getColor());
        assertEquals(Color.parseColor("#b2b2b2"), ((ColorDrawable) BaseActivity.viewmenubarline.getBackground()).getColor());
        assertEquals(70, ZitianNewsActivity.layout_bottom.getLayoutParams().height);
        assertEquals(View.VISIBLE, ZitianNewsActivity.showreleativeivset.getVisibility());
        assertEquals(View.GONE, ZitianNewsActivity.releativeivset.getVisibility());

        ZitianNewsActivity.setshareset("0");
        // getTop hides the bottom bar. getBottom then hides the top bar and shows the bottom bar
        // again.
        ZitianNewsActivity.getTop();
        AppHost.idle(10);
        assertEquals(View.VISIBLE, ZitianNewsActivity.releativeivset.getVisibility());
        assertEquals(View.GONE, ZitianNewsActivity.layout_bottom.getVisibility());
        ZitianNewsActivity.getBottom();
        AppHost.idle(10);
        assertEquals(View.GONE, ZitianNewsActivity.layout_top.getVisibility());
        assertEquals(View.VISIBLE, ZitianNewsActivity.layout_bottom.getVisibility());
        // "0" hides the bottom bar and the set button.
        ZitianNewsActivity.getBottomvisible("0");
        ZitianNewsActivity.getimageset("0");
        AppHost.idle(10);
        assertEquals(View.GONE, ZitianNewsActivity.layout_bottom.getVisibility());
        assertEquals(View.GONE, ZitianNewsActivity.releativeivset.getVisibility());

        // A single short idle is not enough for the menu, so waitFor runs the looper until the
        // middle top layout is shown, giving up after 200 rounds.
        ZitianNewsActivity.gettopmenu();
        AppHost.waitFor(() -> BaseActivity.layout_middle_top.isShown());
        assertTrue(ZitianNewsActivity.layout_right.isShown());
        ZitianNewsActivity.getlayoutright(false);
        AppHost.idle(10);
        assertFalse(ZitianNewsActivity.layout_right.isShown());
    }

    @Test
    public void pageCallsChangeTheWindow() throws Exception {
        ZitianNewsActivity activity = AppHost.launch();
        ZitianNewsActivity.setStatusBarCorlor("#112233");
        // "1" is stored as fontColor in the "filename" preferences and sets the light-status-bar
        // flag, which gives dark status icons.
        ZitianNewsActivity.setFontColor("1");
        // Orientation code "2" selects landscape.
        ZitianNewsActivity.setoreatation("2");
        AppHost.idle(10);
        assertEquals(Color.parseColor("#112233"), ((ColorDrawable) ZitianNewsActivity.releativebar.getBackground()).getColor());
        assertEquals("1", activity.getSharedPreferences("filename", Context.MODE_PRIVATE).getString("fontColor", null));
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // "0" turns full screen on and hides the status-bar strip; "1" turns it off and shows the
        // strip again.
        ZitianNewsActivity.setfullscreen("0");
        AppHost.idle(10);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.GONE, ZitianNewsActivity.releativebar.getVisibility());
        // "0" adds LAYOUT_NO_LIMITS. Sending "1" here together with setfullscreen("1") clears that
        // flag and FULLSCREEN.
        ZitianNewsActivity.getisFixKeyboard("0");
        AppHost.idle(10);
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0);
        ZitianNewsActivity.setfullscreen("1");
        ZitianNewsActivity.getisFixKeyboard("1");
        AppHost.idle(10);
        flags = activity.getWindow().getAttributes().flags;
        assertEquals(0, flags & (WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS));
        assertEquals(View.VISIBLE, ZitianNewsActivity.releativebar.getVisibility());

        // true hides the status-bar strip and false shows it.
        ZitianNewsActivity.getreleativebar(true);
        AppHost.idle(10);
        assertEquals(View.GONE, ZitianNewsActivity.releativebar.getVisibility());
        ZitianNewsActivity.getreleativebar(false);
        AppHost.idle(10);
        assertEquals(View.VISIBLE, ZitianNewsActivity.releativebar.getVisibility());
    }

    @Test
    public void pushRegistersWithTagsAndItsNotificationsOpenTheirPage() throws Exception {
        AppHost.launch();
        // After launch, PushManager exposes the service classes and tags it was given. The tags
        // are "1001" and "全部".
        PushManager push = PushManager.getInstance();
        assertEquals(PushService.class, push.pushService);
        assertEquals(WtaPushService.class, push.pushIntentService);
        assertArrayEquals(new String[]{"1001", "全部"}, new String[]{push.tags[0].getName(), push.tags[1].getName()});

        // A notification with a URL makes "webviewwebview" current, showing that URL. Without a
        // URL, the first menu, "首页newcloud", becomes current.
        ZitianNewsActivity activity = AppHost.start(notified("http://m.appmaker.example/push.html")).get();
        AppHost.idle(1100);
        assertEquals("webviewwebview", activity.getLocalActivityManager().getCurrentId());
        assertEquals("http://m.appmaker.example/push.html", AboutActivity.webView.getUrl());
        activity = AppHost.start(notified(null)).get();
        AppHost.idle(1100);
        assertEquals("首页newcloud", activity.getLocalActivityManager().getCurrentId());
    }

    /* The push SDK hands a message to WtaPushService; the user taps the notification it posts. */
    private static Intent notified(String weburl) {
        // Clears earlier notifications so that get(0) is the one posted by this call.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        Intent message = new Intent().putExtra("title", "紫天新闻").putExtra("content", "新消息").putExtra("weburl", weburl);
        // Delivers the message as start id 1. The service posts its notification and stops itself.
        Robolectric.buildService(WtaPushService.class, message).create().startCommand(0, 1);
        // The intent saved in the notification's PendingIntent is what a tap would start.
        // AppHost.start launches the activity with it.
        Intent intent = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(ZitianNewsActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Writes an 8x8 PNG to the external wta folder. The "filename" preferences then get its byte
     * size, a countdown of "3" and the given link.
     */
    private static void ad(String iconlinks) throws Exception {
        File wta = new File(Environment.getExternalStorageDirectory(), "com.oblarel.NewCloudApp.appbywta/wta");
        wta.mkdirs();
        File image = new File(wta, "ad.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("filename", Context.MODE_PRIVATE).edit()
                .putLong("size", image.length()).putString("times", "3").putString("iconlinks", iconlinks).commit();
    }
}
