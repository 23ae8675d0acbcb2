/*
 * A bare service that offers no binding: onBind returns null, so clients can start it but not bind
 * to it.
 */
package com.oblarel.NewCloudApp.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/*
 * 交给推送 SDK 的服务，SDK 的长连接运行在它里面
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
