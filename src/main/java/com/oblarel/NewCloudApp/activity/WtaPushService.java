/*
 * Turns each start intent that carries title, content and weburl extras into a posted
 * notification, then stops that start request. A tap on the notification opens ZitianNewsActivity.
 * It passes either a "notice" marker with the URL, or a "notices" marker when the URL is missing
 * or empty. A static counter gives each notification and its PendingIntent its own id.
 */
package com.oblarel.NewCloudApp.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.oblarel.NewCloudApp.appbywta.R;

/*
 * 推送 SDK 把收到的消息（title、content、weburl）交给它，生成通知；
 * 点击通知打开主界面：有 weburl 时打开该网页，否则打开第一个菜单
 */
public class WtaPushService extends Service {

    /**
     * The counter is static, so ids keep rising across service instances within one process. The
     * first notification gets id 1.
     */
    private static int noticeId = 0;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so there is no binder.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent posts nothing, but the start is still stopped below.
        if (intent != null) {
            noticeId++;
            String weburl = intent.getStringExtra("weburl");
            Intent notice = new Intent(this, ZitianNewsActivity.class);
            // NEW_TASK is needed to start an activity from a service context. CLEAR_TOP reuses an
            // existing ZitianNewsActivity instead of stacking another one on top.
            notice.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (weburl != null && weburl.length() != 0) {
                notice.putExtra("notice", "notice");
                notice.putExtra("weburl", weburl);
            } else {
                notice.putExtra("notices", "notices");
            }
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            Notification.Builder builder;
            // From Android O every notification needs a channel. Creating the "push" channel again
            // for each message is allowed and does not add a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel("push",
                        getResources().getString(R.string.appname), NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(this, "push");
            } else {
                builder = new Notification.Builder(this);
            }
            builder.setSmallIcon(R.drawable.zitian)
                    .setContentTitle(intent.getStringExtra("title"))
                    .setContentText(intent.getStringExtra("content"))
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(this, noticeId, notice,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            manager.notify(noticeId, builder.build());
        }
        // stopSelf(startId) stops the service only if no newer start request has arrived, so
        // overlapping messages are still handled.
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
