/*
 * Shows one centered TextView with the app name on the first line and, below it, the version label
 * followed by ZitianNewsActivity.local_version_name, built as plain text with no layout file.
 */
package com.oblarel.NewCloudApp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.oblarel.NewCloudApp.appbywta.R;

/*
 * 侧边菜单 type 1：关于（应用名称和版本）
 */
public class GuanyuActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textview = new TextView(this);
        textview.setGravity(Gravity.CENTER);
        textview.setText(getResources().getString(R.string.appname) + "\n"
                + getResources().getString(R.string.version) + " " + ZitianNewsActivity.local_version_name);
        setContentView(textview);
    }
}
