/*
 * Holds the ActivityPage objects of one Android task in insertion order, keyed by activity
 * hashCode; the task id passed to the constructor is not stored.
 */
package com.velbeno.gifshow.log;

import java.util.LinkedHashMap;

public class ActivityTaskStack {
    public LinkedHashMap<Integer, ActivityPage> activities = new LinkedHashMap();

    public boolean containsActivity(int activityHash) {
        return this.activities.containsKey(activityHash);
    }

    public ActivityPage getActivity(int activityHash) {
        return this.activities.get(activityHash);
    }

    public ActivityTaskStack(int taskid) {
    }
}
