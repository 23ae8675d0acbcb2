/*
 * Stand-in for the Getui push SDK's PushManager (com.igexin.sdk), which no registry serves. It keeps
 * the app's registration (its two services and its tags) in memory; no push server is reached.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static PushManager instance;

    public Class<?> pushService;
    public Class<?> pushIntentService;
    public Tag[] tags;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void initialize(Context context, Class<?> service) {
        pushService = service;
    }

    public void registerPushIntentService(Context context, Class<?> service) {
        pushIntentService = service;
    }

    /* 0 when the tags are set, -1 before initialize */
    public int setTag(Context context, Tag[] tags, String sn) {
        if (pushService == null) {
            return -1;
        }
        this.tags = tags;
        return 0;
    }
}
