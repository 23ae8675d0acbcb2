/*
 * Robolectric tests for the side menu of ZitianNewsActivity. Each test launches the activity
 * through AppHost, opens the menu with the releativeivset button, then clicks rows of
 * right_listview by position and checks the intent, toast, dialog or page that follows. The
 * helpers and assertions work on static views exposed by ZitianNewsActivity and BaseActivity
 * rather than looking views up. As the tests assert, positions 0 to 5 give about, version check,
 * share, scan, clear cache and a page row.
 */
package com.oblarel.NewCloudApp.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.oblarel.NewCloudApp.appbywta.R;
import com.zf.myzxing.CaptureActivity;

import java.lang.reflect.Method;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void menuOpensFromItsButtonListsTopmenuAndClosesOnOutsideTapBackKeyOrRotation() throws Exception {
        // An open menu shows both the right panel and the middle overlay. Clicking that overlay
        // below stands for a tap outside the panel.
        ZitianNewsActivity activity = open(AppHost.launch());
        assertTrue(ZitianNewsActivity.layout_right.isShown());
        assertTrue(BaseActivity.layout_middle_top.isShown());
        // Row 5 is built straight from the adapter with no convertView, so its label can be read
        // without the list laying out.
        View row = ZitianNewsActivity.right_listview.getAdapter().getView(5, null, ZitianNewsActivity.right_listview);
        assertEquals("联系我们", ((TextView) row).getText().toString());

        BaseActivity.layout_middle_top.performClick();
        assertFalse(ZitianNewsActivity.layout_right.isShown());
        // The menu is opened again before each closing path, because the previous path left it
        // hidden.
        open(activity);
        TabsTest.back(activity);
        assertFalse(ZitianNewsActivity.layout_right.isShown());
        // Back while the menu is open only closes the menu, so the activity must not start
        // finishing.
        assertFalse(activity.isFinishing());
        open(activity);
        // Adding the land qualifier and calling onConfigurationChanged by hand acts as a rotation
        // without recreating the activity, so the same static panel is checked.
        RuntimeEnvironment.setQualifiers("+land");
        activity.onConfigurationChanged(activity.getResources().getConfiguration());
        assertFalse(ZitianNewsActivity.layout_right.isShown());
    }

    @Test
    public void swipeFromTheEdgeOpensTheMenuOnItsSide() throws Exception {
        // With isRightMenu set to "0" the menu sits on the left, so the left edge icon is visible
        // and a swipe opens layout_left instead of layout_right.
        AppHost.newstring("isRightMenu", "0");
        ZitianNewsActivity activity = AppHost.launch();
        assertEquals(View.VISIBLE, ZitianNewsActivity.leftreleativeivset.getVisibility());
        // The drag runs from x=20 to x=200 at y=100: it starts near the left edge and moves 180
        // pixels right.
        swipe(activity, 20, 200);
        assertTrue(ZitianNewsActivity.layout_left.isShown());
        assertFalse(ZitianNewsActivity.layout_right.isShown());
    }

    @Test
    public void aboutItemShowsAppNameAndVersion() throws Exception {
        ZitianNewsActivity activity = open(AppHost.launch());
        // Row 0 starts an activity, and its intent is fed to a fresh GuanyuActivity so the text it
        // builds can be read from the first child of the content view.
        Intent about = click(activity, 0);
        GuanyuActivity guanyu = Robolectric.buildActivity(GuanyuActivity.class, about).setup().get();
        android.view.ViewGroup content = guanyu.findViewById(android.R.id.content);
        assertEquals("紫天新闻\n版本 1.0", ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void versionItemToastsFirstOrSaysThereIsNoNetwork() throws Exception {
        ZitianNewsActivity activity = open(AppHost.launch());
        // With a network present, the first click only shows the checking toast.
        click(activity, 1);
        assertEquals("正在检查新版本…", ShadowToast.getTextOfLatestToast());
        // Clearing the active network info makes the connectivity lookup return no network.
        // isversion is set back to false so the second click starts from the same state as the
        // first.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.isversion = false;
        click(activity, 1);
        assertEquals("网络未连接，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareItemAndShareButtonHandThePageToTheSystemChooser() throws Exception {
        ZitianNewsActivity activity = open(AppHost.launch());
        // myPageTitle supplies the title that the shared text puts before the page link, joined by
        // CRLF.
        AboutActivity.myPageTitle = "首页标题";
        Intent chooser = click(activity, 2);
        // Row 2 starts a chooser, and the share intent itself is carried in the chooser's
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("首页标题\r\nhttp://m.appmaker.example/index.html", share.getStringExtra(Intent.EXTRA_TEXT));

        // setshareset("1") shows the share button in the title bar, and the short idle lets that
        // change apply before the click.
        ZitianNewsActivity.setshareset("1");
        AppHost.idle(10);
        ZitianNewsActivity.showreleativeivset.performClick();
        share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("首页标题\r\nhttp://m.appmaker.example/index.html", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareSdkPathLetsTheCallbackShapeTheTextPerPlatform() throws Exception {
        ZitianNewsActivity activity = AppHost.launch();
        AboutActivity.myPageTitle = "首页标题";
        // showShare is private, so it is reached by reflection and called with false and a null
        // second argument.
        Method showShare = ZitianNewsActivity.class.getDeclaredMethod("showShare", boolean.class, String.class);
        showShare.setAccessible(true);
        showShare.invoke(activity, false, null);
        // OnekeyShare.lastShare keeps the parameters per platform after the callback shaped them.
        // The Weibo text has no CRLF between title and link, SMS gets an empty image path, and
        // Weibo gets a file ending in zitian.png.
        assertEquals("首页标题http://m.appmaker.example/index.html", OnekeyShare.lastShare.get(SinaWeibo.NAME).get("text"));
        assertEquals("", OnekeyShare.lastShare.get(ShortMessage.NAME).get("imagePath"));
        assertTrue(((String) OnekeyShare.lastShare.get(SinaWeibo.NAME).get("imagePath")).endsWith("/zitian.png"));
    }

    @Test
    public void scanItemAsksForTheCameraFirst() throws Exception {
        ZitianNewsActivity activity = open(AppHost.launch());
        click(activity, 3);
        // Without the camera permission, row 3 only requests it. After the permission is granted,
        // the same row starts CaptureActivity.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(CaptureActivity.class.getName(), click(activity, 3).getComponent().getClassName());
    }

    @Test
    public void clearCacheItemShowsTheDialogWhoseButtonsClose() throws Exception {
        ZitianNewsActivity activity = open(AppHost.launch());
        click(activity, 4);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each button must dismiss the dialog, so cancel and confirm are tried on two separate
        // dialogs.
        assertEquals("确定清除缓存吗？", ((TextView) dialog.findViewById(R.id.savetext)).getText().toString());
        dialog.findViewById(R.id.dialogcancels).performClick();
        assertFalse(dialog.isShowing());
        click(activity, 4);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialogconfirms).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pageItemOpensItsPageAndClosesTheMenu() throws Exception {
        ZitianNewsActivity activity = open(AppHost.launch());
        click(activity, 5);
        // The LocalActivityManager id is the row label followed by its position, here 5.
        assertEquals("联系我们5", activity.getLocalActivityManager().getCurrentId());
        assertEquals("http://m.appmaker.example/contact.html", AboutActivity.webView.getUrl());
        assertFalse(ZitianNewsActivity.layout_right.isShown());
    }

    /**
     * Clicks the menu button and waits until the middle overlay shows, so callers act only on an
     * open menu. It returns the same activity, so it can wrap AppHost.launch().
     */
    private static ZitianNewsActivity open(ZitianNewsActivity activity) throws Exception {
        ZitianNewsActivity.releativeivset.performClick();
        AppHost.waitFor(() -> BaseActivity.layout_middle_top.isShown());
        return activity;
    }

    /**
     * A null view is passed, with the position used as both position and id. After 200 ms of idle
     * it returns the next started activity, or null if the row started none.
     */
    private static Intent click(ZitianNewsActivity activity, int position) {
        ZitianNewsActivity.right_listview.performItemClick(null, position, position);
        AppHost.idle(200);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Both events share the downTime now and y=100. The UP event is stamped 100 ms later at x=to,
     * so the pair reads as one horizontal drag.
     */
    private static void swipe(ZitianNewsActivity activity, float from, float to) {
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, 100, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, to, 100, 0));
        AppHost.idle(10);
    }
}
