/*
 * Walks a first launch of ZitianNewsActivity from a launcher intent and prints what appears at
 * each step. It agrees to a first-run dialog if one is up, reports any permission request and
 * closes guide pages if they show. It then prints the title, the visible tab labels, the page URL
 * and whether the splash pager is still shown. Finally it lays out the decor view at display size
 * and writes it to a PNG.
 */
package com.oblarel.NewCloudApp.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/*
 * The start (README): a first launch of ZitianNewsActivity as the launcher does it. Prints what the
 * screen shows at each step and writes target/start.png. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ZitianNewsActivity activity = AppHost.start(AppHost.launcherIntent()).get();
        // The 1100 ms idle gives a first dialog time to appear; the same wait follows the agree
        // click.
        AppHost.idle(1100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + texts(dialog.getWindow().getDecorView()));
            System.out.println("-> agree");
            dialog.findViewById(com.oblarel.NewCloudApp.appbywta.R.id.releativereagree).performClick();
            AppHost.idle(1100);
        }
        // getLastRequestedPermission returns null when nothing was requested, so it is checked
        // before its array is read.
        String[] permissions = shadowOf(activity).getLastRequestedPermission() == null ? null
                : shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        if (permissions != null) {
            System.out.println("permissions asked: " + String.join(", ", permissions));
        }
        // If guide pages cover the screen, their button closes them before the rest is read.
        if (activity.layout_releativepage.isShown()) {
            System.out.println("guide pages shown -> close");
            activity.releativebutton.performClick();
        }
        // pageLoaded is called only when a tab page has created the shared web view.
        if (AboutActivity.webView != null) {
            AppHost.pageLoaded();
        }
        AppHost.idle(5000);
        View decor = activity.getWindow().getDecorView();
        System.out.println("title: " + ZitianNewsActivity.maintitle.getText());
        StringBuilder tabs = new StringBuilder();
        // Only tabs whose visibility is VISIBLE are listed. Each label is followed by a space, and
        // the trailing one is trimmed when printed.
        for (int i = 0; i < BaseActivity.radiogroup.getChildCount(); i++) {
            View tab = BaseActivity.radiogroup.getChildAt(i);
            if (tab.getVisibility() == View.VISIBLE) {
                tabs.append(((TextView) tab).getText()).append(' ');
            }
        }
        System.out.println("tabs: " + tabs.toString().trim());
        System.out.println("page: " + (AboutActivity.webView == null ? "-" : AboutActivity.webView.getUrl()));
        System.out.println("splash shown: " + ZitianNewsActivity.releativeviewpager.isShown());
        dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + texts(dialog.getWindow().getDecorView()));
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The decor view is measured and laid out by hand with EXACTLY specs at display size,
        // because drawing needs a size. A 320x470 display gives a 320x470 bitmap.
        decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The file path is relative to the working directory, so the target folder must exist or
        // the stream constructor throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }

    /**
     * Collects text depth-first. A TextView returns its text plus a space and is not searched
     * further, a ViewGroup joins its children's results in order, and any other view returns
     * nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
