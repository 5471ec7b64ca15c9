/*
 * Represents one activity as a PageNode that also owns the child PageNodes for the pages shown
 * inside it, keyed by page id and params. currentNode starts as the page itself and switches to a
 * child when that child becomes visible. updateState and finishCurrent report show (1 first time,
 * 3 again) and hide (2) events for child nodes through listener, and they ignore the activity node
 * itself. recordNode keeps the latest package for each key in eventMap, ordered by when each key
 * was last recorded.
 */
package com.velbeno.gifshow.log;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.kuaishou.protobuf.log.event.nano.ClientEvent;

import app.log.LogPage;
import app.log.LogPageBase;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityPage extends PageNode {
    public final int activityHash;
    public boolean resumed;
    public PageNode currentNode = this;
    public Map<String, PageNode> childNodes = new HashMap();
    /**
     * Insertion order reflects the last time each key was recorded, because recordNode removes a
     * key before putting it again.
     */
    public LinkedHashMap<String, ClientEvent.PagePackage> eventMap = new LinkedHashMap();
    public HashMap<String, ClientEvent.EventPackage> clientEventMap = new HashMap();
    public ShowEventReporter listener;
    public Long startTime = Long.valueOf(SystemClock.elapsedRealtime());

    /**
     * Page id 12 with params "x=1" gives "12/x=1"; null or empty params give just "12".
     */
    public final String buildKey(int pageId, String params) {
        return !TextUtils.isEmpty(params) ? String.valueOf(pageId) + "/" + params : String.valueOf(pageId);
    }

    public final String nodeKey(PageNode node) {
        return buildKey(node.getPageId(), node.params);
    }

    public final String eventKey(LogPageBase event) {
        return buildKey(event.getPage(), event.getParams());
    }

    /**
     * Sets stopped from resumed, then reports a show only when the current child is visible and
     * either never shown (showTime <= 0 gives mode 1) or hidden since its last show (hideTime >= 0
     * gives mode 3). hideTime -1 means it is already shown, so no duplicate report is sent.
     * firstShowDelay is computed once, from createTime.
     */
    public final void updateState() {
        this.currentNode.stopped = !this.resumed;
        if (this.currentNode instanceof ActivityPage || this.currentNode.stopped) {
            return;
        }
        // 1: shown for the first time, 3: shown again
        int showMode = 3;
        if (this.currentNode.showTime <= 0) {
            showMode = 1;
        }
        if (showMode == 3 && this.currentNode.hideTime < 0) {
            return;
        }
        this.currentNode.showTime = SystemClock.elapsedRealtime();
        if (this.currentNode.firstShowDelay < 0) {
            this.currentNode.firstShowDelay = this.currentNode.showTime - this.currentNode.createTime;
        }
        this.currentNode.hideTime = -1;
        this.listener.report(this.currentNode, showMode);
    }

    /**
     * The base node carries a LogPage whose name comes from LoggablePage.getPageName, or "" for
     * other activities, with the given parent and the current time.
     */
    public ActivityPage(Activity activity, PageNode parent, ShowEventReporter listener) {
        super(null, new LogPage(0, "", 0, null,
                activity instanceof LoggablePage ? ((LoggablePage) activity).getPageName() : "",
                null, 1, null, null, null, null, null), parent, SystemClock.elapsedRealtime());
        this.listener = listener;
        this.activityHash = activity.hashCode();
        activity.getComponentName();
    }

    /**
     * Hides only a child that has been shown while the page is resumed; the hideTime it sets (>=
     * 0) lets updateState report that node again later with mode 3.
     */
    public final void finishCurrent() {
        if (!(this.currentNode instanceof ActivityPage) && this.currentNode.showTime > 0 && this.resumed) {
            this.currentNode.hideTime = SystemClock.elapsedRealtime();
            this.listener.report(this.currentNode, 2);
            this.currentNode.status = Integer.valueOf(1);
        }
    }

    /**
     * Stores the node's current package under its key and moves that key to the end of eventMap.
     */
    public final void recordNode(PageNode node) {
        String nodeKey = nodeKey(node);
        if (this.eventMap.containsKey(nodeKey)) {
            this.eventMap.remove(nodeKey);
        }
        this.eventMap.put(nodeKey, node.toPackage());
    }
}
