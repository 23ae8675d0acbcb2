/*
 * Decodes a local file into a Bitmap; a null path, or a path that is not a regular file, gives
 * null without reading anything.
 */
package com.oblarel.NewCloudApp.ansyimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class GetImage {

    public GetImage(Context context) {
    }

    /*
     * 读取本地图片，文件不存在或不是图片时返回 null
     */
    public Bitmap getimage(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }
}
