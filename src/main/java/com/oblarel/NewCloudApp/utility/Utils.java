/*
 * Tells whether a file decodes as an image by reading only its header.
 */
package com.oblarel.NewCloudApp.utility;

import android.graphics.BitmapFactory;

public class Utils {

    /*
     * 文件能否解码为图片
     */
    public static boolean IsImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With bounds-only decoding no pixels are allocated. A file that is missing or not an
        // image leaves a size that is not positive, so the check returns false.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }
}
