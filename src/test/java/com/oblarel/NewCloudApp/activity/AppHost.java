package com.oblarel.NewCloudApp.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import appinfo.AppInfoServer;
import com.oblarel.NewCloudApp.utility.Detail;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/*
 * Support for the tests and the start: the ActivityGroup host fix of BUILD.md, the app-info stand-in
 * reached through the JVM proxy setting, and a launch of ZitianNewsActivity as the launcher does it.
 */
final class AppHost {

    /**
     * Started on the first start() and kept for the rest of the test JVM.
     */
    private static HttpServer appInfo;
    static ActivityController<ZitianNewsActivity> controller;

    static Intent launcherIntent() {
        // The same action and category a home-screen tap sends.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), ZitianNewsActivity.class);
    }

    /* Starts the launcher activity; the app's statics are set back as a new process has them. */
    static ActivityController<ZitianNewsActivity> start(Intent intent) throws Exception {
        // Must run before the activity is built, because its setup starts child activities through
        // LocalActivityManager.
        fixActivityGroupHost();
        if (appInfo == null) {
            appInfo = AppInfoServer.start();
            // Plain-HTTP requests from the app go through this proxy to the local server. Only
            // http.* is set, so https is not redirected.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(appInfo.getAddress().getPort()));
        }
        // Statics outlive each test in this JVM, so they are reset before the activity is built.
        Detail.getCache(null).clear();
        BaseActivity.isExit = false;
        BaseActivity.hasTask = false;
        ZitianNewsActivity.isResume = false;
        ZitianNewsActivity.isviewpager = false;
        AboutActivity.webView = null;
        // setup() drives create, start, postCreate, resume and visible.
        controller = Robolectric.buildActivity(ZitianNewsActivity.class, intent).setup();
        return controller;
    }

    /* A later launch (not the first): the main screen once the start delay has run. */
    static ZitianNewsActivity launch() throws Exception {
        // "isfrist" is the key as the app spells it. false skips the privacy dialog, guide pages
        // and shortcut.
        RuntimeEnvironment.getApplication().getSharedPreferences("first", Context.MODE_PRIVATE)
                .edit().putBoolean("isfrist", false).commit();
        ZitianNewsActivity activity = start(launcherIntent()).get();
        // Main-looper time past the start delay.
        idle(1100);
        return activity;
    }

    /* A config file in <external storage>/<package>/xml/, where the app looks before its bundled config. */
    static void config(String name, String content) throws Exception {
        // The path must match getPackageName(), the directory ProgressDialogActivity also writes
        // to.
        File dir = new File(Environment.getExternalStorageDirectory(), "com.oblarel.NewCloudApp.appbywta/xml");
        dir.mkdirs();
        Files.write(new File(dir, name).toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    /* myxml.xml in the external config with tabs T1..Tn, each on page tN.html. */
    static void tabs(int n) throws Exception {
        StringBuilder rows = new StringBuilder("<rows>");
        for (int i = 1; i <= n; i++) {
            rows.append("<row name=\"T" + i + "\" imgurl=\"a\" weburl=\"http://m.appmaker.example/t" + i + ".html\" RefreshMenu=\"0\" />");
        }
        config("myxml.xml", rows + "</rows>");
    }

    /* newstring.xml in the external config: the bundled one with one value changed. */
    static void newstring(String key, String value) throws Exception {
        String bundled = new String(Files.readAllBytes(Paths.get("src/main/res/xml/newstring.xml")), StandardCharsets.UTF_8);
        // Only the first element with this name changes, and key is read as a regex. "$1" keeps
        // the opening tag, so a value containing $ or \ would be taken as a group reference.
        // Example: tihuan, #123456 gives name="tihuan">#123456.
        config("newstring.xml", bundled.replaceFirst("(name=\"" + key + "\">)[^<]*", "$1" + value));
    }

    static void idle(long millis) {
        // Advances the paused looper's clock and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /* Runs the main looper until the condition holds (background threads and tasks included). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms real sleep plus 50 ms looper time, about 10 s each. It
        // returns quietly if the condition never holds, so callers assert afterwards.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(50);
        }
    }

    /* The embedded page reports that it has loaded, as the renderer does. */
    static WebView pageLoaded() {
        WebView webView = AboutActivity.webView;
        // Robolectric's WebView never loads pages, so onPageFinished is called by hand.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, webView.getUrl());
        idle(10);
        return webView;
    }

    /*
     * Robolectric's IPackageManager throws on getSdkSandboxPackageName and ActivityThread has no system
     * context; LocalActivityManager.startActivity needs both.
     */
    private static void fixActivityGroupHost() throws Exception {
        Context base = RuntimeEnvironment.getApplication().getBaseContext();
        // ActivityThread is internal, so its fields are reached by reflection.
        Class<?> activityThread = Class.forName("android.app.ActivityThread");
        Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
        set(activityThread, thread, "mSystemContext", base);
        set(activityThread, null, "sPackageManager", sandboxAware(activityThread.getMethod("getPackageManager").invoke(null)));
        // ApplicationPackageManager keeps its own IPackageManager reference in mPM, so that one is
        // wrapped as well.
        PackageManager pm = base.getPackageManager();
        Field mPM = pm.getClass().getDeclaredField("mPM");
        mPM.setAccessible(true);
        mPM.set(pm, sandboxAware(mPM.get(pm)));
    }

    private static Object sandboxAware(Object original) throws ClassNotFoundException {
        // Already-wrapped objects are returned unchanged, so repeated start() calls do not stack
        // proxies.
        if (Proxy.isProxyClass(original.getClass()) && Proxy.getInvocationHandler(original) instanceof SandboxAware) {
            return original;
        }
        Class<?> ipm = Class.forName("android.content.pm.IPackageManager");
        return Proxy.newProxyInstance(ipm.getClassLoader(), new Class<?>[]{ipm}, new SandboxAware(original));
    }

    private static final class SandboxAware implements InvocationHandler {
        private final Object original;

        SandboxAware(Object original) {
            this.original = original;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getName().equals("getSdkSandboxPackageName")) {
                // A fixed name replaces Robolectric's throwing implementation.
                return "com.android.sdksandbox";
            }
            try {
                return method.invoke(original, args);
            } catch (InvocationTargetException e) {
                // Rethrows the real cause so callers see the original exception, not
                // InvocationTargetException.
                throw e.getCause();
            }
        }
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
