/*
 * Returns the path of a PNG copy of the zitian drawable on external storage, writing the file only
 * when it is missing.
 */
package com.oblarel.NewCloudApp.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.oblarel.NewCloudApp.appbywta.R;

import java.io.File;
import java.io.FileOutputStream;

public class ShowShare {

    public ShowShare(Context context) {
    }

    /*
     * 分享的缩略图：第一次使用时把应用图标写到 <sd卡>/<包名>/zitian.png
     */
    public String initImagePath(Context context) {
        File file = new File(Environment.getExternalStorageDirectory() + "/"
                + context.getPackageName() + "/zitian.png");
        try {
            // An existing file is kept as it is. Any failure while writing is only printed, so the
            // returned path may name a missing or partial file.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.zitian);
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }
}
