/*
 * Fetches a URL with a GET and returns the body decoded as UTF-8.
 */
package com.oblarel.NewCloudApp.utility;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpDataUtils {

    /*
     * GET 请求，返回内容；请求失败时返回 null
     */
    public static String getJsonData(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(10000);
        try {
            // Any status other than 200 yields null. Connect or read failures, including the 5 s
            // connect and 10 s read timeouts, propagate as exceptions.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            // The finally block disconnects on every path, including the early null return and
            // thrown exceptions.
            conn.disconnect();
        }
    }
}
