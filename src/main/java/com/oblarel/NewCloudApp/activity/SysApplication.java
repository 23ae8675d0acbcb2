/*
 * Lazy singleton that collects the activities registered with addActivity and finishes them all on
 * exit. It then empties the list, so a later exit does not finish the same activities again.
 */
package com.oblarel.NewCloudApp.activity;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/*
 * 记录打开的 Activity，退出时全部关闭
 */
public class SysApplication {

    private List<Activity> mList = new LinkedList<Activity>();
    private static SysApplication instance;

    private SysApplication() {
    }

    /**
     * Synchronized so that two threads calling it first cannot create two instances.
     */
    public synchronized static SysApplication getInstance() {
        if (null == instance) {
            instance = new SysApplication();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        mList.add(activity);
    }

    public void exit() {
        for (Activity activity : mList) {
            if (activity != null) {
                activity.finish();
            }
        }
        mList.clear();
    }
}
