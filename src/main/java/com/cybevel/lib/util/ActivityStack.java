/*
 * Keeps activities in a list with the newest first. push inserts at index 0, so top returns the
 * activity pushed most recently, and remove drops an activity wherever it sits.
 */
package com.cybevel.lib.util;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈
 */
public class ActivityStack {

    public List<Activity> activities = new ArrayList<>();

    /**
     * Pushing an activity that is already held does nothing, so it keeps its old position and does
     * not move to the top.
     */
    public final void push(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(0, activity);
        }
    }

    /**
     * Matches fully qualified class names, the form returned by getClass().getName().
     */
    public final boolean containsClass(String className) {
        boolean contains = false;
        for (Activity activity : activities) {
            if (TextUtils.equals(activity.getClass().getName(), className)) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    public final void remove(Activity activity) {
        activities.remove(activity);
    }

    public final boolean isEmpty() {
        return activities.isEmpty();
    }

    public final Activity top() {
        Activity activity = null;
        if (activities != null && !activities.isEmpty()) {
            activity = activities.get(0);
        }
        return activity;
    }
}
