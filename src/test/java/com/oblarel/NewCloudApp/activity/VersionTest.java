/*
 * Tests how ZitianNewsActivity, ProgressDialogActivity and MyService check the app version and
 * update the XML configuration. Start-up tests check the expired answer stored in the filename
 * prefs and the dialog that follows. Update tests serve a config file from a local HttpServer and
 * point the activity or the stored XmlDataRootUrl at it. They then check that the file lands under
 * the package's xml folder on external storage, that XmlVersions is stored and that the tabs
 * reload from it. Shared helpers build version answers, wait for dialogs and locate prefs and
 * files.
 */
package com.oblarel.NewCloudApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.TextView;

import com.oblarel.NewCloudApp.appbywta.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VersionTest {

    /**
     * A two-row tab config whose first row differs from the default first tab, so a reload shows
     * as a changed label, page id and URL.
     */
    private static final String TABS = "<rows><row name=\"新首页\" imgurl=\"\" weburl=\"http://m.appmaker.example/new.html\" RefreshMenu=\"0\" />"
            + "<row name=\"新闻\" imgurl=\"\" weburl=\"http://m.appmaker.example/news.html\" RefreshMenu=\"0\" /></rows>";

    @Test
    public void versionCheckAtStartStoresTheAnswerAndShowsTheExpiredDialogThatExits() throws Exception {
        // Start permissions are granted before launch so the launch does not stop at a permission
        // request.
        grantStartPermissions();
        ZitianNewsActivity activity = AppHost.launch();
        Dialog dialog = expiredDialog();
        assertEquals("该应用服务已到期，请联系应用制作方续费", ((TextView) dialog.findViewById(R.id.updatetext)).getText().toString());
        SharedPreferences prefs = prefs();
        assertEquals("1", prefs.getString("isTimeOut", null));
        assertEquals("该应用服务已到期，请联系应用制作方续费", prefs.getString("appState", null));
        assertEquals("3", prefs.getString("package_id", null));
        // SignKey and createtime come from the answer, and the time is written as a yyyy date, so
        // it starts with the century digits.
        assertEquals("", prefs.getString("SignKey", null));
        assertTrue(prefs.getString("createtime", "").startsWith("20"));
        assertTrue(ZitianNewsActivity.app_update_url.startsWith("https://"));
        // Confirming the expired dialog finishes the activity.
        dialog.findViewById(R.id.dialogconfirmupdate).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutNetworkTheStoredAnswerStillEndsTheService() throws Exception {
        grantStartPermissions();
        // With no active network, the stored isTimeOut "1" alone brings up the dialog, and its
        // text is the stored appState.
        prefs().edit().putString("isTimeOut", "1").putString("appState", "已停止服务").commit();
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        AppHost.launch();
        assertEquals("已停止服务", ((TextView) expiredDialog().findViewById(R.id.updatetext)).getText().toString());
    }

    @Test
    public void updateDialogConfirmsIntoProgressDialogActivityAndTheScreenReloads() throws Exception {
        HttpServer files = files("/xml/myxml.xml", TABS);
        ZitianNewsActivity activity = AppHost.launch();
        // These fields are set directly so the update fetches myxml.xml, version 7, from the local
        // server.
        activity.xmlname = "myxml.xml";
        activity.XmlVersions = "7";
        activity.XmlDataRootUrl = "http://127.0.0.1:" + files.getAddress().getPort() + "/xml/";
        // showDialog type 2 is the update prompt. Cancel only dismisses it, and confirm starts
        // ProgressDialogActivity.
        activity.showDialog(activity, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.releativerecancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        activity.showDialog(activity, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.releativereconfirm).performClick();
        Intent update = shadowOf(activity).getNextStartedActivity();
        // The started intent drives a fresh ProgressDialogActivity, which fetches the file and
        // finishes itself. The server is stopped only after that.
        ProgressDialogActivity progress = Robolectric.buildActivity(ProgressDialogActivity.class, update).setup().get();
        AppHost.waitFor(progress::isFinishing);
        files.stop(0);
        assertTrue(progress.isFinishing());
        assertEquals("7", prefs().getString("XmlVersions", null));
        // Pausing and resuming the activity makes it rebuild the tabs from the new file.
        AppHost.controller.pause().resume();
        assertEquals("新首页", activity.radio_first.getText().toString());
        assertEquals("新首页0", activity.getLocalActivityManager().getCurrentId());
        assertEquals("http://m.appmaker.example/new.html", AboutActivity.webView.getUrl());
    }

    @Test
    public void myServiceUpdatesSilentlyAndClearsTheFlag() throws Exception {
        HttpServer files = files("/xml/myxml.xml", TABS);
        // The pending "xml" flag makes MyService fetch the listed file and then clear the flag.
        // Here the root URL has no trailing slash, unlike the activity test.
        prefs().edit().putString("xml", "xml").putString("xmlname", "myxml.xml").putString("XmlVersions", "8")
                .putString("XmlDataRootUrl", "http://127.0.0.1:" + files.getAddress().getPort() + "/xml").commit();
        Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        AppHost.waitFor(() -> prefs().getString("xml", "").isEmpty());
        files.stop(0);
        assertTrue(new String(java.nio.file.Files.readAllBytes(xml("myxml.xml").toPath()), StandardCharsets.UTF_8).contains("新首页"));
        // isResume being true signals that the activity should reload on its next resume.
        assertTrue(ZitianNewsActivity.isResume);
    }

    @Test
    public void aFailedFetchLeavesTheOldConfig() throws Exception {
        HttpServer files = files("/xml/myxml.xml", TABS);
        prefs().edit().putString("XmlVersions", "1").commit();
        ZitianNewsActivity.isResume = false;
        // Two names are asked for, but only myxml.xml is served, so topmenu.xml gets a 404 and the
        // call returns false. The served file is not written, and XmlVersions and isResume keep
        // their values.
        assertFalse(ProgressDialogActivity.getXml(RuntimeEnvironment.getApplication(), "myxml.xml,topmenu.xml",
                "http://127.0.0.1:" + files.getAddress().getPort() + "/xml/", "9"));
        files.stop(0);
        assertFalse(xml("myxml.xml").exists());
        assertEquals("1", prefs().getString("XmlVersions", null));
        assertFalse(ZitianNewsActivity.isResume);
    }

    @Test
    public void checkVersionForcesOffersOrSaysNewest() throws Exception {
        ZitianNewsActivity activity = AppHost.launch();
        // local 10 below low 11 forces an update that shows upgraderemindinfos. With low at 0, app
        // 11 above local 10 offers an update, and app equal to local shows the newest-version
        // toast.
        ZitianNewsActivity.local_version = 10;
        ZitianNewsActivity.low_version = 11;
        activity.checkVersion(null);
        assertEquals(ZitianNewsActivity.upgraderemindinfos, shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        ZitianNewsActivity.low_version = 0;
        ZitianNewsActivity.app_version = 11;
        activity.checkVersion(null);
        assertEquals("发现新版本，是否更新？", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        ZitianNewsActivity.app_version = 10;
        activity.titleversion = "title";
        activity.checkVersion(null);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toVersionOrdersVersionsPartByPart() throws Exception {
        ZitianNewsActivity activity = AppHost.launch();
        Method toVersion = ZitianNewsActivity.class.getDeclaredMethod("ToVersion", String.class);
        toVersion.setAccessible(true);
        // ToVersion returns a float ordered part by part: 1.10 sorts below 2.0, a trailing .0
        // changes nothing, local_version equals 1.0's value and 0.9.9 sorts below it.
        assertTrue((float) toVersion.invoke(activity, "1.10") < (float) toVersion.invoke(activity, "2.0"));
        assertEquals((float) toVersion.invoke(activity, "1.2"), (float) toVersion.invoke(activity, "1.2.0"), 0);
        assertEquals((float) toVersion.invoke(activity, "1.0"), ZitianNewsActivity.local_version, 0);
        assertTrue((float) toVersion.invoke(activity, "0.9.9") < ZitianNewsActivity.local_version);
    }

    @Test
    public void configUpdateIsDueWhenTheServersXmlVersionIsNewer() throws Exception {
        ZitianNewsActivity activity = AppHost.launch();
        // The answer is fed straight to onPostExecute. With no stored XmlVersions, XmlVersion 3
        // sets isupdate to "3". With 4 stored and a config present, 3 is not newer and isupdate is
        // "0".
        activity.new GetVersionTask().onPostExecute(answer("3"));
        assertEquals("3", activity.isupdate);
        prefs().edit().putString("XmlVersions", "4").commit();
        AppHost.config("myxml.xml", TABS);
        activity.new GetVersionTask().onPostExecute(answer("3"));
        assertEquals("0", activity.isupdate);
        activity.new GetVersionTask().onPostExecute(answer("1"));
        assertFalse(xml("myxml.xml").exists());
    }

    /**
     * Builds a one-row Table answer in the shape the version task reads; only XmlVersion varies.
     */
    private static String answer(String xmlVersion) {
        return "{\"Table\":[{\"id\":\"1001\",\"isTimeOut\":\"1\",\"appState\":\"到期\",\"package_id\":\"3\",\"version\":\"1.0\","
                + "\"UpgradeRemindInfo\":\"\",\"url\":\"\",\"IsWifiUpdate\":\"true\",\"UpdateMode\":\"1\",\"AlerText\":\"\","
                + "\"XmlVersion\":\"" + xmlVersion + "\",\"XmlNames\":\"myxml.xml\",\"XmlDataRootUrl\":\"\"}]}";
    }

    /**
     * Waits until any dialog exists, then checks its title so that a different dialog fails here.
     */
    private static Dialog expiredDialog() throws InterruptedException {
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", ((TextView) dialog.findViewById(R.id.updatetextview)).getText().toString());
        return dialog;
    }

    private static void grantStartPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("filename", Context.MODE_PRIVATE);
    }

    /**
     * Config files sit under a folder named after the package, inside xml on external storage.
     */
    private static File xml(String name) {
        return new File(Environment.getExternalStorageDirectory(), "com.oblarel.NewCloudApp.appbywta/xml/" + name);
    }

    /* A file server on 127.0.0.1 standing for the maker's: one file, 404 for the rest. */
    private static HttpServer files(String path, String content) throws Exception {
        // Port 0 picks a free loopback port, which callers read back through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = content.getBytes(StandardCharsets.UTF_8);
            boolean found = exchange.getRequestURI().getPath().equals(path);
            // A length of -1 tells HttpServer no body follows, so the 404 sends headers only.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            exchange.getResponseBody().write(found ? body : new byte[0]);
            // Closing the exchange ends the response so the client's read completes.
            exchange.close();
        });
        server.start();
        return server;
    }
}
