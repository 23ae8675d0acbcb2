/*
 * Answers connectivity questions from the ConnectivityManager's active network, and each check
 * treats a missing manager or no active network as false.
 */
package com.oblarel.NewCloudApp.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /*
     * 是否有已连接的网络
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /*
     * 当前连接是否是 wifi
     */
    public static boolean isWifiContected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Beyond being connected, the active network's type must also be TYPE_WIFI.
        return info != null && info.isConnected()
                && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /*
     * 网络是否可用
     */
    public static boolean detect(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Unlike the two checks above, this one asks only isAvailable and not isConnected, so it
        // can be true while a connection is still being set up.
        return info != null && info.isAvailable();
    }
}
