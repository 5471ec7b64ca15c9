package com.velbeno.gifshow.log;

import java.util.LinkedHashMap;

/**
 * Pages of one task keyed by Activity.hashCode(), in creation order; the task id is not stored.
 */
public class ActivityTaskStack {
    public LinkedHashMap<Integer, ActivityPage> activities = new LinkedHashMap();

    public boolean containsActivity(int i) {
        return this.activities.containsKey(i);
    }

    public ActivityPage getActivity(int i) {
        return this.activities.get(i);
    }

    public ActivityTaskStack(int taskid) {
    }
}
