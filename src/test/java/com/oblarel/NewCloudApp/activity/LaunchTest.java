/*
 * Robolectric tests of how ZitianNewsActivity starts up. They cover the screen built from the
 * bundled or external config, and the first-launch privacy dialog, guide pages, shortcut and
 * permission request. They also cover the channel value that suppresses the shortcut, the choice
 * of preload image and the cache expiry rule. Each test starts the activity through AppHost, which
 * resets the app's static fields. The tests then check views, static fields, preferences and
 * broadcasts.
 */
package com.oblarel.NewCloudApp.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.oblarel.NewCloudApp.appbywta.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Broadcast action used to ask the launcher for a home-screen shortcut. shortcutSent searches
     * for it.
     */
    private static final String SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";

    @Test
    public void launchBuildsTheScreenFromConfigAndShowsTheFirstPage() throws Exception {
        // AppHost.launch marks the launch as not the first one and runs the 1100 ms start delay,
        // so the main screen is already built. No external config was written, so every value
        // below comes from the bundled config.
        ZitianNewsActivity activity = AppHost.launch();
        assertEquals("首页0", activity.getLocalActivityManager().getCurrentId());
        assertEquals("http://m.appmaker.example/index.html", AboutActivity.webView.getUrl());
        assertEquals("紫天新闻", ZitianNewsActivity.maintitle.getText().toString());
        assertEquals(Color.WHITE, ZitianNewsActivity.maintitle.getCurrentTextColor());
        assertEquals(Color.parseColor("#00afb2"), ((ColorDrawable) ZitianNewsActivity.layout_top.getBackground()).getColor());
        assertEquals(50, ZitianNewsActivity.layout_top.getLayoutParams().height);
        assertEquals(50, ZitianNewsActivity.layout_bottom.getLayoutParams().height);
        assertEquals("关于", activity.radio_about.getText().toString());
        assertEquals(View.VISIBLE, activity.radio_about.getVisibility());
        assertEquals(View.GONE, activity.radio_more.getVisibility());
        assertEquals(Color.parseColor("#00afb2"), activity.radio_first.getTextColors()
                .getColorForState(new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, 0));
        assertEquals(Color.parseColor("#666666"), activity.radio_news.getCurrentTextColor());
        // Six entries come from the bundled top menu. The next test writes a one-row topmenu.xml,
        // and the count drops to 1.
        assertEquals(6, ZitianNewsActivity.right_listview.getAdapter().getCount());

        // The loading overlay stays until the embedded page reports that it has finished.
        // pageLoaded triggers that callback.
        assertTrue(ZitianNewsActivity.releativeviewpager.isShown());
        AppHost.pageLoaded();
        assertFalse(ZitianNewsActivity.releativeviewpager.isShown());

        // a later launch: no privacy dialog, guide pages or shortcut
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, activity.layout_releativepage.getVisibility());
        assertFalse(shortcutSent());
    }

    @Test
    public void externalConfigReplacesTheBundledOneAndMoreThanFiveTabsUseTheMorePanel() throws Exception {
        // Seven tabs, a one-item top menu and a changed tihuan colour are all written to the
        // external config. The app reads them before its bundled files.
        AppHost.tabs(7);
        AppHost.config("topmenu.xml", "<rows><row name=\"M\" type=\"0\" weburl=\"http://m.appmaker.example/m.html\" /></rows>");
        AppHost.newstring("tihuan", "#123456");
        // Writes 8x8 PNGs named db_1.png and db_1a.png into the external logo folder. The first
        // tab's icon should then come from these files.
        File logo = new File(Environment.getExternalStorageDirectory(), "com.oblarel.NewCloudApp.appbywta/logo");
        logo.mkdirs();
        for (String name : new String[]{"db_1.png", "db_1a.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(logo, name))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        ZitianNewsActivity activity = AppHost.launch();
        // The first tab's page is now T1's page instead of the bundled index page.
        assertEquals("http://m.appmaker.example/t1.html", AboutActivity.webView.getUrl());
        assertEquals(Color.parseColor("#123456"), ((ColorDrawable) ZitianNewsActivity.layout_top.getBackground()).getColor());
        assertEquals(1, ZitianNewsActivity.right_listview.getAdapter().getCount());
        // With seven tabs, the bar shows T1 to T4 and a "更多" button. T5 to T7 fill the fifth to
        // seventh buttons, and the eighth stays hidden.
        assertEquals("T4", activity.radio_about.getText().toString());
        assertEquals("更多", activity.radio_more.getText().toString());
        assertEquals(View.VISIBLE, activity.radio_more.getVisibility());
        assertEquals("T5", activity.radio_five.getText().toString());
        assertEquals("T7", activity.radio_seven.getText().toString());
        assertEquals(View.VISIBLE, activity.radio_seven.getVisibility());
        assertEquals(View.GONE, activity.radio_eight.getVisibility());
        assertEquals(View.GONE, activity.viewthree.getVisibility());
        // getCurrent returns the drawable for the button's present state. A width of 8 shows it
        // came from the written files and not from a bundled resource.
        BitmapDrawable icon = (BitmapDrawable) activity.radio_first.getCompoundDrawables()[1].getCurrent();
        assertEquals(8, icon.getBitmap().getWidth());
    }

    @Test
    public void firstLaunchAsksPrivacyShowsGuidePagesSendsShortcutAndAsksPermissions() throws Exception {
        // Calling start without launch leaves "isfrist" unset, and Robolectric gives each test
        // fresh preferences, so this counts as a first launch.
        ZitianNewsActivity activity = AppHost.start(AppHost.launcherIntent()).get();
        assertTrue(shortcutSent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Tapping the agreement text starts NewAboutActivity. Building that activity from the
        // started intent shows which page it loads.
        dialog.findViewById(R.id.textviewcontent).performClick();
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        NewAboutActivity page = Robolectric.buildActivity(NewAboutActivity.class, agreement).setup().get();
        assertEquals("http://m.appmaker.example/privacy.html", shadowOf(page.webView).getLastLoadedUrl());

        // Agreeing closes the dialog. After the start delay the first tab loads and the guide
        // pages appear with three indicator dots.
        dialog.findViewById(R.id.releativereagree).performClick();
        AppHost.idle(1100);
        assertFalse(dialog.isShowing());
        assertEquals("http://m.appmaker.example/index.html", AboutActivity.webView.getUrl());
        assertEquals(View.VISIBLE, activity.layout_releativepage.getVisibility());
        assertEquals(3, activity.indicator.getChildCount());
        // On page 2, dot 2 should show xto and the other dots xtt. Comparing constant states
        // checks which resource each dot shows without comparing pixels.
        activity.viewPager.setCurrentItem(2);
        assertSame(drawable(R.drawable.xto), ((ImageView) activity.indicator.getChildAt(2)).getDrawable().getConstantState());
        assertSame(drawable(R.drawable.xtt), ((ImageView) activity.indicator.getChildAt(0)).getDrawable().getConstantState());
        activity.releativebutton.performClick();
        assertEquals(View.GONE, activity.layout_releativepage.getVisibility());

        // The four permissions are requested together in one call.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION"}, asked);
        // Result code 0 means granted and -1 means denied. Refusing the camera makes the app open
        // the settings dialog from the EasyPermissions library.
        activity.onRequestPermissionsResult(100, asked, new int[]{0, 0, -1, 0});
        assertEquals(AppSettingsDialogHolderActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noShortcutOnTheXiaomiChannel() throws Exception {
        // Sets the channel meta-data on the installed package. With this value, no shortcut
        // broadcast is sent even on a first launch.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.oblarel.NewCloudApp.appbywta")
                .applicationInfo.metaData.putString("YUNDABAO_CHANNEL", "xiaomi");
        AppHost.start(AppHost.launcherIntent());
        assertFalse(shortcutSent());
    }

    @Test
    public void progressImageFollowsPreloadImg() throws Exception {
        // Setting PreloadImg to "1" changes which progress image is visible: the new one shows and
        // the cloud one is hidden.
        AppHost.newstring("PreloadImg", "1");
        ZitianNewsActivity activity = AppHost.launch();
        assertEquals(View.GONE, activity.ivprogresscloud.getVisibility());
        assertEquals(View.VISIBLE, activity.ivnewprogresscloud.getVisibility());
    }

    @Test
    public void cacheTimeIsUpAfterCashTimesInItsUnit() throws Exception {
        ZitianNewsActivity activity = AppHost.launch();
        // Amount "2" with unit "d": 3 days ago has expired, 1 day ago has not. "5" with "h": 6
        // hours versus 4 hours. "15" with "m": 16 minutes versus 14. Empty amount and unit never
        // count as expired.
        assertTrue(cacheTimeUp(activity, "2", "d", 3 * 24 * 60));
        assertFalse(cacheTimeUp(activity, "2", "d", 24 * 60));
        assertTrue(cacheTimeUp(activity, "5", "h", 6 * 60));
        assertFalse(cacheTimeUp(activity, "5", "h", 4 * 60));
        assertTrue(cacheTimeUp(activity, "15", "m", 16));
        assertFalse(cacheTimeUp(activity, "15", "m", 14));
        assertFalse(cacheTimeUp(activity, "", "", 14));
    }

    /**
     * Stores a last-cache time minutesAgo before now in the "yyyy-MM-dd HH:mm:ss" format, with the
     * amount and unit. For example, 16 minutes means 960000 ms earlier. It then calls getcache and
     * returns the static isgetcache flag that getcache sets.
     */
    private static boolean cacheTimeUp(ZitianNewsActivity activity, String times, String unit, long minutesAgo) {
        String then = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - minutesAgo * 60000));
        activity.getSharedPreferences("headbar", Context.MODE_PRIVATE).edit().putString("time", then)
                .putString("CashTimes", times).putString("CashTimeUnits", unit).commit();
        activity.getcache();
        return ZitianNewsActivity.isgetcache;
    }

    private static Object drawable(int id) {
        // Drawables loaded from the same resource share a ConstantState, so assertSame on it
        // compares resources.
        return RuntimeEnvironment.getApplication().getResources().getDrawable(id).getConstantState();
    }

    private static boolean shortcutSent() {
        // Checks every broadcast the application has sent during this test.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (SHORTCUT.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }
}
