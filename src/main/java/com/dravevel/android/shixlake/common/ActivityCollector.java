/*
 * A static, unsynchronized list that BaseActivity adds to and removes from; finishAll empties it
 * in one call.
 */
package com.dravevel.android.shixlake.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动管理：记录打开的界面，退出程序时全部关闭
 */
public class ActivityCollector {

    public static List<Activity> activities = new ArrayList<Activity>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * 关闭全部界面
     */
    public static void finishAll() {
        // Loops over a copy, so removals from activities during the loop cannot throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
