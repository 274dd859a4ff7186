/*
 * Keeps one static list of activities, which putActivity appends to and deleteActivity removes
 * from, so the last entry is the one added most recently. getTopActivity reads that last entry,
 * and isActivity matches entries by simple class name. The two close methods finish activities
 * while walking a copy of the list. None of the methods lock the list.
 */
package com.valtetor.slzd.application;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of the activities that are created and not yet destroyed (fed by BaseActivity), in
 * start order; the last one is the top activity.
 */
public class ActivityManage {
    /**
     * Kept in insertion order. remove takes out the element equal to the argument, and for
     * Activity that means the same instance.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void putActivity(Activity activity) {
        activities.add(activity);
    }

    public static void deleteActivity(Activity activity) {
        activities.remove(activity);
    }

    public static Activity getTopActivity() {
        // Returns null when nothing is registered, so callers must check for null.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * 判断某个界面(类名)是否已打开
     */
    public static boolean isActivity(String simpleName) {
        for (Activity activity : activities) {
            // The simple name has no package, so two classes with the same simple name in
            // different packages both match.
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 关闭除最上面的界面以外的所有界面
     */
    public static void cancelOneActivity() {
        Activity top = getTopActivity();
        // The loop walks a copy because it removes from activities while iterating. Iterating the
        // live list would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != top) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }

    /**
     * 关闭所有界面
     */
    public static void cleanApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Clearing right away empties the registry without waiting for each finished activity to
        // be destroyed.
        activities.clear();
    }
}
