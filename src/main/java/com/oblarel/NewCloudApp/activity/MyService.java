/*
 * Runs a one-time background config refresh when started. If the "xml" entry in the "filename"
 * preferences equals "xml" (ignoring case), a new thread passes the stored xmlname, XmlDataRootUrl
 * and XmlVersions to ProgressDialogActivity.getXml. It then clears the entry so that later starts
 * skip the refresh.
 */
package com.oblarel.NewCloudApp.activity;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

/*
 * 后台服务：UpdateMode 3 时静默更新配置（prefs "filename" 中 xml 为 "xml"）
 */
public class MyService extends Service {

    private final static String FILENAME = "filename";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final SharedPreferences preferences = getSharedPreferences(FILENAME, Activity.MODE_PRIVATE);
        if (preferences.getString("xml", "").equalsIgnoreCase("xml")) {
            new Thread() {
                @Override
                public void run() {
                    ProgressDialogActivity.getXml(MyService.this, preferences.getString("xmlname", ""),
                            preferences.getString("XmlDataRootUrl", ""), preferences.getString("XmlVersions", ""));
                    // The entry is cleared only after getXml returns, so a start that arrives
                    // while the thread is still running still sees it and launches another
                    // refresh.
                    SharedPreferences.Editor editors = preferences.edit();
                    editors.putString("xml", "");
                    editors.commit();
                }
            }.start();
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
