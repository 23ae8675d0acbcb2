/*
 * Downloads a comma-separated list of config files from a root URL, stages them in a sibling
 * xml.tmp folder, then moves each one into the external xml folder. onCreate reads the file list,
 * root URL and version from its intent and runs getXml on a worker thread. When getXml returns,
 * the worker sends a message to a main-thread Handler, which finishes the activity whether the
 * update worked or not. getXml stores the version in the "filename" preferences and sets
 * ZitianNewsActivity.isResume only after every file has been fetched, written and renamed. A null
 * download, an exception or a failed rename returns false before that point.
 */
package com.oblarel.NewCloudApp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.oblarel.NewCloudApp.appbywta.R;
import com.oblarel.NewCloudApp.utility.HttpDataUtils;

import java.io.File;
import java.io.FileOutputStream;

/*
 * 更新配置：下载 xmlname 中的每个文件到 <sd卡>/<包名>/xml/，完成后主界面重新加载
 */
public class ProgressDialogActivity extends Activity {

    /**
     * Name of the private preferences file where XmlVersions is stored. MainScreenTest reads the
     * same "filename" file for other keys.
     */
    private final static String FILENAME = "filename";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_progress);
        final Intent intent = getIntent();
        // The downloads and file writes run off the main thread. The boolean that getXml returns
        // is ignored here.
        new Thread() {
            @Override
            public void run() {
                getXml(ProgressDialogActivity.this, intent.getStringExtra("xmlname"),
                        intent.getStringExtra("XmlDataRootUrl"), intent.getStringExtra("XmlVersions"));
                // The worker thread may not touch the activity's UI, so it only sends an empty
                // message. finishController was created during construction on the main thread, so
                // finish() runs there.
                finishController.sendEmptyMessage(0);
            }
        }.start();
    }

    private Handler finishController = new Handler() {
        public void handleMessage(Message msg) {
            finish();
        }
    };

    /*
     * 全部下载并写好（先写到 xml.tmp）才替换本地配置；下载或写入失败时保留原来的配置
     */
    public static boolean getXml(Context context, String xmlname, String XmlDataRootUrl, String XmlVersions) {
        // For example, "a.xml, b.xml" splits into "a.xml" and " b.xml". Each name is trimmed where
        // it is used, so spaces after the commas do no harm.
        String[] xmls = xmlname.split(",");
        String[] contents = new String[xmls.length];
        if (!XmlDataRootUrl.endsWith("/")) {
            XmlDataRootUrl = XmlDataRootUrl + "/";
        }
        try {
            // Every file is fetched into memory before anything is written, so a null result for
            // any one of them returns false with the local folder untouched.
            for (int i = 0; i < xmls.length; i++) {
                contents[i] = HttpDataUtils.getJsonData(XmlDataRootUrl + xmls[i].trim());
                if (contents[i] == null) {
                    return false;
                }
            }
            File file = new File(Environment.getExternalStorageDirectory() + "/"
                    + context.getPackageName() + "/xml");
            // The staging folder sits next to the target, at <package>/xml.tmp.
            File temp = new File(file.getPath() + ".tmp");
            file.mkdirs();
            // The results of mkdirs are ignored. If a folder cannot be made, the FileOutputStream
            // below throws and the catch returns false.
            temp.mkdirs();
            for (int i = 0; i < xmls.length; i++) {
                FileOutputStream out = new FileOutputStream(new File(temp, xmls[i].trim()));
                out.write(contents[i].getBytes("UTF-8"));
                out.close();
            }
            // Moves start only after every staged file has been written. A false result from
            // renameTo returns at once, and the version is not recorded.
            for (int i = 0; i < xmls.length; i++) {
                if (!new File(temp, xmls[i].trim()).renameTo(new File(file, xmls[i].trim()))) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Reached only when every file has been moved.
        SharedPreferences.Editor editors = context.getSharedPreferences(
                FILENAME, Activity.MODE_PRIVATE).edit();
        editors.putString("XmlVersions", XmlVersions);
        editors.commit();
        // This static flag is read by ZitianNewsActivity. It is raised only on success, so a
        // failed update leaves it as it was.
        ZitianNewsActivity.isResume = true;
        return true;
    }
}
