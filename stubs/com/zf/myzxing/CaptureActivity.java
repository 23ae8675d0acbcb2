/*
 * Stand-in for the com.zf.myzxing QR scanner screen, which no registry serves. There is no camera
 * here, so the screen only says so.
 */
package com.zf.myzxing;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textview = new TextView(this);
        textview.setGravity(Gravity.CENTER);
        textview.setText("没有可用的相机");
        setContentView(textview);
    }
}
